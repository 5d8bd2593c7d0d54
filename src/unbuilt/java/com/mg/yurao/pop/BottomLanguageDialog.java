/*
 * A bottom-anchored dialog that lets the user pick the source and target languages for one of
 * three modes, chosen by the flag (0, 1 or 2), each with its own pair of MMKV keys and
 * LiveEventBus event names. mIsOcr marks which side is active: it decides which list
 * getLanguageList loads and which stored key initData highlights, and tapping a header label flips
 * it. A tapped row goes to selectLanguage, which stores the key, posts a change event and updates
 * the label. If that language's model is not on the device, a confirm dialog starts
 * DownloadTrainingTask, which saves a traineddata file and on success replays selectLanguage.
 * onCreate must run before the other methods, since it builds the binding, adapter and layout
 * manager they use.
 */
package com.mg.yurao.pop;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.BaseCommParams;
import com.mg.base.LogManager;
import com.mg.base.MmkvUtils;
import com.mg.translation.MangoAnalyzerTranslator;
import com.mg.translation.language.LanguageSourceConstant;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrTypeVO;
import com.mg.translation.translate.vo.TranslateTypeVO;
import com.mg.translation.utils.CommParams;
import com.mg.translation.utils.MapComparator;
import com.mg.translation.utils.TranslateUtils;
import com.mg.translation.utils.TranslationUtils;
import com.mg.yurao.R;
import com.mg.yurao.databinding.BottomLayoutBinding;
import com.mg.yurao.datapter.LanguageSourceAdapter;
import com.mg.yurao.utils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class  BottomLanguageDialog extends Dialog {

    /**
     * Context from the constructor, used for resources, preferences, toasts and the download
     * folder.
     */
    private Context mContext;

    /**
     * Set in onCreate; every view access goes through it, so no view-touching method may run
     * before onCreate.
     */
    private BottomLayoutBinding mBinding;

    /**
     * Read by moveToPosition to find which rows are currently visible.
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Created in initRecyclerView; setList does nothing while it is still null.
     */
    private LanguageSourceAdapter mLanguageAdapter;

    /**
     * Mode selector: 0, 1 and 2 each pick their own pair of stored keys and event names in
     * initData, selectLanguage and the swap handler.
     */
    private int mFlag;

    /**
     * True while the source side is active; toggled only by the two header labels.
     */
    private boolean mIsOcr;

    /**
     * Full sorted list for the active side; search filters a copy of it and restores it when the
     * query is empty.
     */
    private List<LanguageVO> mLanguageList;

    /**
     * Set in onCreate when the system locale's language is English; handed to the adapter only
     * when it is constructed.
     */
    private boolean isEnglish;

    /**
     * Language currently shown on the source side, read by the swap handler and the label text.
     */
    private LanguageVO mOcrLanguageVO;

    /**
     * Language currently shown on the target side.
     */
    private LanguageVO mToLanguageVO;

    /**
     * Spinner shown during a model download; created in onPreExecute and cleared in onPostExecute.
     */
    ProgressDialog mProgressDialog;

    AlertDialog dialog; //提示弹框

    /**
     * Running download; nulled in onPostExecute so the progress dialog's dismiss listener cancels
     * nothing once the work is done.
     */
    private DownloadTrainingTask mDownloadTrainingTask;

    /**
     * Language picked for download, kept so onPostExecute can check and select it after the task
     * ends.
     */
    private LanguageVO mLanguageVO;

    /**
     * Adapter position of that language, used to refresh its row after a successful download.
     */
    private int mIndex = -1;

    /**
     * isOcr sets the starting side and flag the mode; no views exist until onCreate runs.
     */
    public BottomLanguageDialog(Context context, int themeResId, boolean isOcr, int flag) {
        super(context, themeResId);
        mContext = context;
        mIsOcr = isOcr;
        mFlag = flag;
    }

    /**
     * 让recyclerView滚动到某一个position
     *
     * @param n position
     */
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            mBinding.recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt counts from the first visible row, so the child index is n - firstItem;
            // with firstItem 3 and n 5 it reads child 2 and scrolls by its top so that row lands
            // at the top.
            int top = mBinding.recyclerView.getChildAt(n - firstItem).getTop();
            mBinding.recyclerView.scrollBy(0, top);
        } else {
            // Target below the visible range: scrollToPosition only brings it into view, without
            // aligning it to the top.
            mBinding.recyclerView.scrollToPosition(n);
        }
    }

    /**
     * The source side in mode 1 and the target side in every mode load translate-supported
     * languages; the source side in modes 0 and 2 loads OCR-supported ones. The result is sorted
     * in place with MapComparator.
     */
    public List<LanguageVO> getLanguageList() {
        List<LanguageVO> list;
        if (mIsOcr) {
            if (1 == mFlag) {
                list = MangoAnalyzerTranslator.getInstance(mContext).getTranslateSupportLanguage();
            } else {
                list = MangoAnalyzerTranslator.getInstance(mContext).getOcrSupportLanguage();
            }
        } else {
            list = MangoAnalyzerTranslator.getInstance(mContext).getTranslateSupportLanguage();
        }
        Collections.sort(list,new MapComparator(mContext));
        return list;
    }

    /**
     * Reloads the stored keys for the current mode, resolves both sides to index and language
     * objects, then highlights and scrolls to the active side's entry and fills both labels.
     */
    public void initData() {
        int index = 0;
        int toIndex = 0;
        String country = null;
        String toCounty = null;
        // Mode 1 resolves its source through translate lookups, modes 0 and 2 through OCR lookups;
        // every mode resolves the target through translate lookups.
        switch (mFlag) {
            case 0:
                country = MmkvUtils.getInstance().getString("source_country_language", null);
                index = MangoAnalyzerTranslator.getInstance(mContext).getOcrIndexByLanguage(country, true);
                mOcrLanguageVO = MangoAnalyzerTranslator.getInstance(mContext).getOcrSourceLanguageVo(country);
                toCounty = MmkvUtils.getInstance().getString("translate_country_language", null);
                toIndex = MangoAnalyzerTranslator.getInstance(mContext).getTranslateIndexByLanguage(toCounty, true);
                mToLanguageVO = MangoAnalyzerTranslator.getInstance(mContext).getOcrTranslateLanguageVo(toCounty);
                break;
            case 1:
                country = MmkvUtils.getInstance().getString("text_source_country_language", null);
                index = MangoAnalyzerTranslator.getInstance(mContext).getTranslateIndexByLanguage(country, true);
                mOcrLanguageVO = MangoAnalyzerTranslator.getInstance(mContext).getOcrTranslateLanguageVo(country);
                toCounty = MmkvUtils.getInstance().getString("text_translate_country_language", null);
                toIndex = MangoAnalyzerTranslator.getInstance(mContext).getTranslateIndexByLanguage(toCounty, true);
                mToLanguageVO = MangoAnalyzerTranslator.getInstance(mContext).getOcrTranslateLanguageVo(toCounty);
                break;
            case 2:
                country = MmkvUtils.getInstance().getString("picture_source_country_language", null);
                index = MangoAnalyzerTranslator.getInstance(mContext).getOcrIndexByLanguage(country, true);
                mOcrLanguageVO = MangoAnalyzerTranslator.getInstance(mContext).getOcrSourceLanguageVo(country);
                toCounty = MmkvUtils.getInstance().getString("picture_translate_country_language", null);
                toIndex = MangoAnalyzerTranslator.getInstance(mContext).getTranslateIndexByLanguage(toCounty, true);
                mToLanguageVO = MangoAnalyzerTranslator.getInstance(mContext).getOcrTranslateLanguageVo(toCounty);
                break;
            default:
                break;
        }
        // The active side decides which stored key the adapter highlights, which index is scrolled
        // to and which label gets the accent colour.
        if (mIsOcr) {
            mLanguageAdapter.setCounty(country);
            moveToPosition(index);
            mBinding.sourceTextview.setTextColor(mContext.getResources().getColor(R.color.color_5268FF));
            mBinding.toTextview.setTextColor(mContext.getResources().getColor(R.color.color_262626));
            LogManager.e("===mIsOcr==:" + mIsOcr + "\tsourceIndex:" + index);
        } else {
            mLanguageAdapter.setCounty(toCounty);
            moveToPosition(toIndex);
            mBinding.toTextview.setTextColor(mContext.getResources().getColor(R.color.color_5268FF));
            mBinding.sourceTextview.setTextColor(mContext.getResources().getColor(R.color.color_262626));
            LogManager.e("===mIsOcr==:" + mIsOcr + "\ttoIndex:" + toIndex);
        }

        // Both labels are always refreshed; the source label gains the auto-Latin suffix when
        // TranslateUtils.isOnlyLatin holds for it.
        String fromName = mContext.getString(mOcrLanguageVO.getCountry());
        if (TranslateUtils.isOnlyLatin(mOcrLanguageVO)) {
            fromName +=  " (" + mContext.getString(R.string.auto_latin_str) + ")";
        }
        mBinding.sourceTextview.setText(fromName);

        String toName = mContext.getString(mToLanguageVO.getCountry());
        mBinding.toTextview.setText(toName);
    }

    /**
     * Adapter and layout manager are created before initData, which calls setCounty and
     * moveToPosition on them; the listeners are attached after.
     */
    public void initRecyclerView() {
        mLanguageList = getLanguageList();
        mLanguageAdapter = new LanguageSourceAdapter(mContext, mLanguageList,isEnglish);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        mBinding.recyclerView.setAdapter(mLanguageAdapter);

        initData();

        mLanguageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LogManager.e("==========onItemClick========" + position);
                // The item comes from the adapter, so while a search is active the position refers
                // to the filtered list, not mLanguageList.
                LanguageVO languageVO = (LanguageVO) adapter.getItem(position);
                selectLanguage(languageVO, position);
            }
        });

        mBinding.toTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the source side is active: flips to the target side and reloads,
                // since getLanguageList and initData both read mIsOcr.
                if (!mIsOcr) {
                    return;
                }
                mIsOcr = !mIsOcr;
                mLanguageList = getLanguageList();
                mLanguageAdapter.setNewInstance(mLanguageList);
                initData();
            }
        });

        mBinding.sourceTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the target label: acts only from the target side and flips back to the
                // source side.
                if (mIsOcr) {
                    return;
                }
                mIsOcr = !mIsOcr;
                mLanguageList = getLanguageList();
                mLanguageAdapter.setNewInstance(mLanguageList);
                initData();
            }
        });

        mBinding.mainCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 swaps without support checks because both its sides come from the
                // translate list; it stores the old target as source and the old source as target.
                if (mFlag == 1) {
                    MmkvUtils.getInstance().setPrefrence("text_source_country_language", mToLanguageVO.getKey());
                    MmkvUtils.getInstance().setPrefrence("text_translate_country_language", mOcrLanguageVO.getKey());
                    LiveEventBus.get(CommParams.TEXT_OCR_VALUE_CHANGE, String.class).post("");
                    LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class).post("");
                    mLanguageList = getLanguageList();
                    mLanguageAdapter.setNewInstance(mLanguageList);
                    // Clearing the search box fires onTextChanged, which calls search with an
                    // empty query and restores the full list.
                    mBinding.edittext.setText("");
                    initData();
                } else {
                    // In modes 0 and 2 the old target becomes the new source, so it must be
                    // OCR-supported; -1 means it is not, and a toast names the OCR engine stored
                    // under "ocr_type" (default 2) while nothing is saved.
                    int sourceIndex = MangoAnalyzerTranslator.getInstance(mContext).getOcrIndexByLanguage(mToLanguageVO.getKey(),false);
                    if (sourceIndex == -1) {
                        int selectedOcrType = MmkvUtils.getInstance().getInt("ocr_type", 2);
                        OcrTypeVO ocrTypeVO = MangoAnalyzerTranslator.getInstance(mContext).getOcrTypeVoByFlag(selectedOcrType);
                        if (null != ocrTypeVO) {
                            Toast.makeText(mContext, ocrTypeVO.getName() + " " + mContext.getString(R.string.ocr_unknow_tips) + " " + mContext.getString(mToLanguageVO.getCountry()), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // Likewise the old source becomes the new target, so it must be translatable;
                    // otherwise a toast names the engine from "translate_type" and the swap stops.
                    int existToTranslate = MangoAnalyzerTranslator.getInstance(mContext).getTranslateIndexByLanguage(mOcrLanguageVO.getKey(),false);
                    if (existToTranslate == -1) {
                        int selectedTranslateType = MmkvUtils.getInstance().getInt("translate_type", 2);
                        TranslateTypeVO typeVO = MangoAnalyzerTranslator.getInstance(mContext).getTranslateTypeVOByFlag(selectedTranslateType);
                        if (null != typeVO) {
                            Toast.makeText(mContext, typeVO.getName() + " " + mContext.getString(R.string.translate_unknow_tips) + " " + mContext.getString(mOcrLanguageVO.getCountry()), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // Both checks passed: store the swapped keys for this mode and post both
                    // change events with an empty payload.
                    switch (mFlag) {
                        case 0:
                            MmkvUtils.getInstance().setPrefrence("source_country_language", mToLanguageVO.getKey());
                            MmkvUtils.getInstance().setPrefrence("translate_country_language", mOcrLanguageVO.getKey());
                            LiveEventBus.get(CommParams.OCR_VALUE_CHANGE, String.class).post("");
                            LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class).post("");
                            break;
                        case 1:
                            MmkvUtils.getInstance().setPrefrence("text_source_country_language", mToLanguageVO.getKey());
                            MmkvUtils.getInstance().setPrefrence("text_translate_country_language", mOcrLanguageVO.getKey());
                            LiveEventBus.get(CommParams.TEXT_OCR_VALUE_CHANGE, String.class).post("");
                            LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class).post("");
                            break;
                        case 2:
                            MmkvUtils.getInstance().setPrefrence("picture_source_country_language", mToLanguageVO.getKey());
                            MmkvUtils.getInstance().setPrefrence("picture_translate_country_language", mOcrLanguageVO.getKey());
                            LiveEventBus.get(CommParams.PICTURE_OCR_VALUE_CHANGE, String.class).post("");
                            LiveEventBus.get("PICTURE_TRANSLATE_VALUE_CHANGE", String.class).post("");
                            break;
                        default:
                            break;
                    }
                    // Reload for the active side, clear the search and let initData re-read the
                    // swapped keys.
                    mLanguageList = getLanguageList();
                    mLanguageAdapter.setNewInstance(mLanguageList);
                    mBinding.edittext.setText("");
                    initData();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and set as the whole content view, so mBinding exists before
        // anything below uses it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.bottom_layout, null, false);
        setContentView(mBinding.getRoot());

        Configuration conf = mContext.getResources().getConfiguration();
        // Must be set before initRecyclerView, because the adapter receives isEnglish only in its
        // constructor.
        if (Locale.ENGLISH.getLanguage().equals(conf.locale.getLanguage())) {
            isEnglish = true;
        }
        mBinding.edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke re-filters the list with the current text.
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // initRecyclerView needs mBinding, and setDialogWidthAndHeight needs the window created by
        // setContentView, so both come last.
        initRecyclerView();
        setDialogWidthAndHeight();
    }

    /**
     * Returns early before initRecyclerView has filled the list. An empty query restores the full
     * list. Otherwise a language matches, ignoring case under Locale.ROOT, if its display name,
     * its key or its native name contains the query; typing "en" keeps every entry with "en"
     * anywhere in those three.
     */
    public void search(String key) {
        if (null == mLanguageList) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            mLanguageAdapter.setNewInstance(mLanguageList);
            return;
        }
        List<LanguageVO> searchList = new ArrayList<>();
        for (LanguageVO vo : mLanguageList) {
            String country = mContext.getString(vo.getCountry());
            if (country.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) {
                searchList.add(vo);
            } else {
                if (vo.getKey() != null && vo.getKey().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) {
                    searchList.add(vo);
                } else {
                    String original = vo.getSourceCountryName();
                    if (TextUtils.isEmpty(original)) {
                        // The native name is looked up once and cached on the language object, so
                        // later searches skip the lookup.
                        original = LanguageSourceConstant.getOiginalLanguage(vo.getKey());
                        vo.setSourceCountryName(original);
                    }
                    if (original != null && original.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) {
                        searchList.add(vo);
                    }
                }
            }
        }
        // Only the adapter's list is replaced; mLanguageList stays whole for the next empty query.
        mLanguageAdapter.setNewInstance(searchList);
    }

    /**
     * A language that needs a download not yet on the device opens the confirm dialog and returns
     * without changing the selection. Otherwise, for the current mode and side, it sets the side's
     * field, stores and announces the key if it changed, and updates that side's label.
     */
    public void selectLanguage(LanguageVO vo, int position) {
        if (null == vo) {
            return;
        }
        String name = mContext.getString(vo.getCountry());
        String value = vo.getKey();
        if (vo.isDownload() && !TranslationUtils.isDownloadLanguage(mContext,vo)) {
            showDownloadLanguageDialog(mContext,vo,position);
            return;
        }
        switch (mFlag) {
            case 0:
                if (mIsOcr) {
                    mOcrLanguageVO = vo;
                    String track = MmkvUtils.getInstance().getString("source_country_language", null);
                    // Writes and posts only when the key differs from the stored one, so picking
                    // the same language again posts nothing but still refreshes the label.
                    if (value != null && !value.equals(track)) {
                        MmkvUtils.getInstance().setPrefrence("source_country_language", value);
                        LiveEventBus.get(CommParams.OCR_VALUE_CHANGE, String.class).post(value);
                        if (TranslateUtils.isOnlyLatin(vo)) {
                            // The auto-Latin tip appears once: the flag defaults to true and is
                            // set false before the toast is shown.
                            boolean isFirst = MmkvUtils.getInstance().getBoolean(BaseCommParams.GOOGLE_AUTO_TIPS,true);
                            if (isFirst) {
                                MmkvUtils.getInstance().setPrefrence(BaseCommParams.GOOGLE_AUTO_TIPS,false);
                                Toast.makeText(mContext,mContext.getString(R.string.auto_latin_tips_str),Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    if (TranslateUtils.isOnlyLatin(vo)) {
                        name += " (" + mContext.getString(R.string.auto_latin_str) + ")";
                    }
                    mBinding.sourceTextview.setText(name);

                } else {
                    mToLanguageVO = vo;
                    String track = MmkvUtils.getInstance().getString("translate_country_language", null);
                    if (value != null && !value.equals(track)) {
                        MmkvUtils.getInstance().setPrefrence("translate_country_language", value);
                        LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class).post(value);
                    }
                    mBinding.toTextview.setText(name);
                }
                break;
            case 1:
                if (mIsOcr) {
                    mOcrLanguageVO = vo;
                    // Same as mode 0 but under the text-mode keys and events.
                    String track = MmkvUtils.getInstance().getString("text_source_country_language", null);
                    if (value != null && !value.equals(track)) {
                        MmkvUtils.getInstance().setPrefrence("text_source_country_language", value);
                        LiveEventBus.get(CommParams.TEXT_OCR_VALUE_CHANGE, String.class).post(value);
                        if (TranslateUtils.isOnlyLatin(vo)) {
                            boolean isFirst = MmkvUtils.getInstance().getBoolean(BaseCommParams.GOOGLE_AUTO_TIPS,true);
                            if (isFirst) {
                                MmkvUtils.getInstance().setPrefrence(BaseCommParams.GOOGLE_AUTO_TIPS,false);
                                Toast.makeText(mContext,mContext.getString(R.string.auto_latin_tips_str),Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    if (TranslateUtils.isOnlyLatin(vo)) {
                        name += " (" + mContext.getString(R.string.auto_latin_str) + ")";
                    }
                    mBinding.sourceTextview.setText(name);
                } else {
                    mToLanguageVO = vo;
                    String track = MmkvUtils.getInstance().getString("text_translate_country_language", null);
                    if (value != null && !value.equals(track)) {
                        MmkvUtils.getInstance().setPrefrence("text_translate_country_language", value);
                        LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class).post(value);
                    }
                    mBinding.toTextview.setText(name);
                }
                break;
            case 2:
                if (mIsOcr) {
                    mOcrLanguageVO = vo;
                    // Mode 2 stores and posts like the others but adds no auto-Latin suffix or
                    // tip.
                    String track = MmkvUtils.getInstance().getString("picture_source_country_language", null);
                    if (value != null && !value.equals(track)) {
                        MmkvUtils.getInstance().setPrefrence("picture_source_country_language", value);
                        LiveEventBus.get(CommParams.PICTURE_OCR_VALUE_CHANGE, String.class).post(value);
                    }
                    mBinding.sourceTextview.setText(name);
                } else {
                    mToLanguageVO = vo;
                    String track = MmkvUtils.getInstance().getString("picture_translate_country_language", null);
                    if (value != null && !value.equals(track)) {
                        MmkvUtils.getInstance().setPrefrence("picture_translate_country_language", value);
                        LiveEventBus.get("PICTURE_TRANSLATE_VALUE_CHANGE", String.class).post(value);
                    }
                    mBinding.toTextview.setText(name);
                }
                break;
            default:
                break;
        }
        // Highlights the new key and redraws the whole list so the old highlight clears.
        mLanguageAdapter.setCounty(value);
        mLanguageAdapter.notifyDataSetChanged();
    }

    /**
     * Full screen width and 72% of screen height, anchored to the bottom; on a 2400-pixel-high
     * screen the height is (int) (2400 * 0.72) = 1728.
     */
    public void setDialogWidthAndHeight() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = windowManager.getDefaultDisplay().getWidth(); //设置宽度
        lp.height = (int) (windowManager.getDefaultDisplay().getHeight() * 0.72); //设置高度
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.take_photo_anim);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setList(List<LanguageVO> list) {
        if (null != mLanguageAdapter) {
            // Replaces only what the adapter shows; mLanguageList is untouched, so an empty search
            // brings the full list back.
            mLanguageAdapter.setNewInstance(list);
        }
    }

    public void setTitle(String title) {
    }

    public void showDownloadLanguageDialog(Context context,LanguageVO vo,int pos) {
        // Not cancelable by back or outside taps, so the user must answer. OK saves the language
        // and position for onPostExecute, then starts the task with the language value as the file
        // name.
        dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(vo.getCountry()) + context.getString(R.string.model_not_exist_str))
                .setCancelable(false)
                .setMessage(R.string.model_download_tips_str)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int whichButton){
                        dialog.cancel();
                        mLanguageVO = vo;
                        mIndex = pos;
                        mDownloadTrainingTask = new DownloadTrainingTask();
                        mDownloadTrainingTask.execute("best",vo.getValue());
                    }
                }).setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog,int whichButton){
                        dialog.cancel();
                    }
                }).create();
        dialog.show();
    }

    private class DownloadTrainingTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Readable file size from Content-Length, set on the worker thread and shown by
         * onProgressUpdate.
         */
        String size;

        /**
         * Saves the file as tessdata/<lang>.traineddata under the app's external "best" folder.
         * Returns true once the stream is fully copied, false for a malformed URL or any
         * exception.
         */
        private boolean downloadTraningData(String lang) {
            String downloadUrl = String.format("https://downloads.example/%s.traineddata", lang);
            LogManager.e("下载路径:"+downloadUrl);
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {
                // Follow 301/302 redirects manually until the file itself is reached
                while (true) {
                    URL url;
                    try {
                        url = new URL(downloadUrl);
                    } catch (MalformedURLException e) {
                        return false;
                    }
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setReadTimeout(6000);
                    connection.setConnectTimeout(6000);
                    connection.setRequestMethod("GET");
                    connection.setUseCaches(false);
                    // Asks for an uncompressed body so Content-Length matches the bytes read and
                    // the percentage stays correct.
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    connection.setRequestProperty("Connection", "close");
                    // Redirects are handled by the loop, so each hop is logged as a new URL and
                    // its connection is closed before the next.
                    connection.setInstanceFollowRedirects(false);
                    int http_status = connection.getResponseCode();
                    if (http_status == HttpURLConnection.HTTP_MOVED_PERM ||
                            http_status == HttpURLConnection.HTTP_MOVED_TEMP) {
                        String location = connection.getHeaderField("Location");
                        URL original = new URL(downloadUrl);
                        // Location may be relative; resolving it against the current URL yields an
                        // absolute address for the next pass.
                        URL newUrl = new URL(original, location);
                        downloadUrl = newUrl.toExternalForm();
                        connection.disconnect();
                    }else {
                        connection.connect();
                        // Content-Length is -1 when unknown; progress is then never published,
                        // though the file is still written.
                        int file_size = connection.getContentLength();
                        LogManager.e("文件大小:"+file_size);
                        size = Utils.getSize(file_size);

                        input = new BufferedInputStream(connection.getInputStream());
                        File storageDir = new File(mContext.getExternalFilesDir("best").getAbsolutePath());
                        storageDir.mkdirs();
                        File tessdata = new File(storageDir, "tessdata");
                        tessdata.mkdirs();
                        File toFile = new File(tessdata, String.format("%s.traineddata", lang));
                        // An existing file is kept here and then truncated by FileOutputStream, so
                        // a download replaces it.
                        toFile.createNewFile();
                        output = new FileOutputStream(toFile);
                        byte[] data = new byte[6 * 1024];
                        int total = 0;
                        int count = 0;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                            total += count;
                            if (file_size > 0) {
                                // 100L forces long arithmetic: 30,000,000 bytes times 100
                                // overflows an int, while with a 40,000,000-byte file the long
                                // result gives 75.
                                int process = (int) (total * 100L / file_size);
                                publishProgress(process);
                            }
                        }
                        output.flush();
                        output.close();
                        input.close();
                        return true;
                    }
                }
            } catch (    Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // Streams and connection are closed on every exit path, including after an
                // exception.
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception ignored) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String type = params[0];
            // Only params[1], the language value, reaches the download.
            String lang = params[1];
            return downloadTraningData(lang);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Cleared before cancelling the progress dialog, whose dismiss listener then finds no
            // task to cancel.
            mDownloadTrainingTask = null;
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
                mProgressDialog = null;
            }
            if (mLanguageVO != null) {
                // Success is judged by checking the device for the model, not by the returned
                // flag.
                boolean isSuccess = TranslationUtils.isDownloadLanguage(mContext,mLanguageVO);

                int tips = R.string.google_offline_language_download_success_str;
                if (!isSuccess) {
                    tips = R.string.google_offline_language_download_error_str;
                }
                Toast.makeText(mContext, mContext.getString(tips), Toast.LENGTH_SHORT).show();
                if (isSuccess) {
                    // The model now exists, so selectLanguage passes its download check and
                    // selects the language; its row is then refreshed.
                    selectLanguage(mLanguageVO,mIndex);
                    mLanguageAdapter.notifyItemChanged(mIndex);
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the download; the spinner is indeterminate, and
            // onProgressUpdate changes only its message text.
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setTitle(mContext.getString(R.string.downloading));
            mProgressDialog.setMessage(mContext.getString(R.string.downloading_language));

            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (null != mDownloadTrainingTask) {
                        // Dismissing the spinner early, for example with back, cancels the task;
                        // AsyncTask then skips onPostExecute, so no success toast or selection
                        // follows.
                        mDownloadTrainingTask.cancel(true);
                    }
                }
            });

            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progrs) {
            super.onProgressUpdate(progrs);
            int progress = progrs[0];

            if (mProgressDialog != null) {
                // The message is the percent, then the localized "downloaded" text, then the total
                // size, for example 42 followed by that text and the size.
                mProgressDialog.setMessage(progress + mContext.getString(R.string.percentage_downloaded) + size);
            }
        }
    }
}
