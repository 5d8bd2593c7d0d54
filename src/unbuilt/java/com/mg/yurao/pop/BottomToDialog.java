/*
 * Shows the same bottom, full-width language dialog as the source picker, but for translation
 * target languages. onCreate wires the search box, close button and list; initRecyclerView fills
 * the list from the translator's supported languages; and setDialogWidthAndHeight anchors the
 * window. Tapping a language different from the saved one stores it under
 * "translate_country_language", posts it on "TRANSLATE_VALUE_CHANGE" and closes the dialog. No
 * model download is involved.
 */
package com.mg.yurao.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.PreferenceHelper;
import com.mg.translation.MangoAnalyzerTranslator;
import com.mg.translation.language.LanguageVO;
import com.mg.base.LogManager;
import com.mg.yurao.R;
import com.mg.yurao.datapter.LanguageToAdapter;

import java.util.ArrayList;
import java.util.List;

public class BottomToDialog extends Dialog {

    private ImageView mCloseImageView;

    private TextView mTitleTextView;

    private String mTitle;

    /**
     * Set through setList and filtered by search, which does nothing until setList has supplied a
     * list.
     */
    private List<LanguageVO> mLanguageList;

    private LanguageToAdapter mLanguageAdapter;

    private RecyclerView mRecyclerView;

    private Context mContext;

    private SearchView mSearchView;


    public BottomToDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BottomToDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bottom_layout);
        mSearchView = (SearchView) findViewById(R.id.searchView);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTitleTextView = (TextView) findViewById(R.id.title_textview);
        // Applies a title that setTitle stored before the view existed.
        if (mTitle != null) {
            mTitleTextView.setText(mTitle);
        }
        mCloseImageView = (ImageView) findViewById(R.id.close_btn);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                LogManager.e("====onQueryTextSubmit=======" + query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                LogManager.e("====onQueryTextChange=======" + newText);
                search(newText);
                return false;
            }
        });

        // Hides the close button and title while the search box has focus. On losing focus, the
        // search collapses back to its icon.
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogManager.e("=========onFocusChange===========:" + hasFocus);
                mCloseImageView.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
                mTitleTextView.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);

                if (!hasFocus) {
                    mSearchView.setIconifiedByDefault(true);
                    mSearchView.setIconified(true);
                }
            }
        });

        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        initRecyclerView();


        setDialogWidthAndHeight();
    }


    /**
     * Keeps entries whose localized country name contains the text, matching case-sensitively.
     * Empty text restores mLanguageList.
     */
    public void search(String newText) {
        if (mLanguageList == null) {
            return;
        }

        if (TextUtils.isEmpty(newText)) {
            mLanguageAdapter.setList(mLanguageList);
            return;
        }

        List<LanguageVO> list = new ArrayList<>();

        for (LanguageVO languageVO : mLanguageList) {
            String nickName = mContext.getString(languageVO.getCountry());

            if (nickName.contains(newText)) {
                list.add(languageVO);
            }

        }
        mLanguageAdapter.setList(list);
    }

    public void initRecyclerView() {
        // The adapter starts with mLanguageList and is then refilled with the translator's
        // supported languages. Unlike the source dialog, the list is not scrolled to the saved
        // choice.
        mLanguageAdapter = new LanguageToAdapter(mContext, mLanguageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mLanguageAdapter);

        MangoAnalyzerTranslator mangoAnalyzerTranslator = MangoAnalyzerTranslator.getInstance(mContext);
        List<LanguageVO> list = mangoAnalyzerTranslator.getTranslateSupportLanguage();

        mLanguageAdapter.setList(list);


        mLanguageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LogManager.e("==========onItemClick========" + position);

                LanguageVO languageVO = (LanguageVO) adapter.getItem(position);

                if (languageVO == null) {
                    return;
                }

                String title = mContext.getString(languageVO.getCountry());
                String key = languageVO.getKey();
                title = mContext.getString(languageVO.getCountry());


                // The stored key is read at tap time. Tapping the current language does nothing
                // and keeps the dialog open.
                String strCurrentLanguage = PreferenceHelper.getInstance(mContext).getString("translate_country_language", null);

                if (key != null) {
                    //不是同一个语言才会存起来
                    if (!key.equals(strCurrentLanguage)) {
                        PreferenceHelper.getInstance(mContext).putString("translate_country_language", key);

                        // Subscribers to "TRANSLATE_VALUE_CHANGE" receive the key only after it
                        // has been stored in preferences.
                        LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class).post(key);

                        dismiss();
                    }

                }

            }
        });

    }

    /**
     * Stores the title for onCreate and, if the view already exists, applies it now.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * Replaces the list that search filters; after onCreate it also shows that list in the
     * adapter.
     */
    public void setList(List<LanguageVO> list) {
        mLanguageList = list;
        if (mLanguageAdapter != null) {
            mLanguageAdapter.setList(list);
        }
    }


    /**
     * 设置dialog大小
     */
    public void setDialogWidthAndHeight() {
        // Stretches the window to the display width and anchors it at the bottom with the
        // take_photo_anim animation. It lets Back and outside touches dismiss the dialog, and
        // clears the window background so only the layout's own background shows.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = windowManager.getDefaultDisplay().getWidth();

        getWindow().setAttributes(lp);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.take_photo_anim);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

}
