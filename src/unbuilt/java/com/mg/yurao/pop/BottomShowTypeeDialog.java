/*
 * A bottom sheet dialog that lets the user choose how OCR results are shown, listing rows from a
 * string-array resource. onCreate inflates the layout, wires the close button and sets the title,
 * then fills the list and finally sizes and anchors the window. Choosing a row saves a show mode
 * through AppUtils, posts a SCENES_TYPE_CHANGE event and closes the dialog.
 */
package com.mg.yurao.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.translation.translate.vo.TranslateTypeVO;
import com.mg.yurao.R;
import com.mg.yurao.datapter.ScreenShowAdapter;

import java.util.Arrays;
import java.util.List;

public class BottomShowTypeeDialog extends Dialog {

    private TextView mTitleTextView;
    private RecyclerView mRecyclerView;
    private ScreenShowAdapter mScreenShowAdapter;
    private List<TranslateTypeVO> mTranslateTypeVOList;
    private ImageView mCloseImageView;

    private Context mContext;
    public BottomShowTypeeDialog( @NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BottomShowTypeeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    public void initRecyclerView(){
        // The rows are plain strings from resources, so the tapped position is the only thing the
        // click handler uses.
        List stringArrayList = Arrays.asList(mContext.getResources().getStringArray(R.array.translate_ocr_training_data_entries));
        mScreenShowAdapter = new ScreenShowAdapter(mContext,stringArrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mScreenShowAdapter);

        mScreenShowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                LogManager.e("==========onItemClick========"+i);
                // Only position 0 maps to mode "0", and every other row maps to "1". For example,
                // tapping the third row (index 2) saves "1", the same as tapping the second row.
                if (i == 0){
                    AppUtils.setOcrResultShowMode(mContext,"0");
                }else{
                    AppUtils.setOcrResultShowMode(mContext,"1");
                }
                // The event carries an empty string, so it only signals that the mode changed and
                // does not carry the new mode.
                LiveEventBus.get("SCENES_TYPE_CHANGE", String.class).post("");
                BottomShowTypeeDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_new_ocr_layout);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        this.mTitleTextView = (TextView)findViewById(R.id.title_textview);
        this.mCloseImageView = (ImageView)findViewById(R.id.close_btn);
        this.mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomShowTypeeDialog.this.dismiss();
            }
        });
        if (mTitleTextView!=null) mTitleTextView.setText(R.string.result_setting_title_str);
        // This must come after the findViewById calls above, because initRecyclerView uses
        // mRecyclerView directly and would fail while it is still null.
        initRecyclerView();
        setDialogWidthAndHeight();
    }

    /**
     * Stretches the window to the full width of the default display, pins it to the bottom with
     * the take_photo_anim animation style, and lets a tap outside or the back key dismiss it. The
     * transparent background lets only the layout's own drawing show.
     */
    public void setDialogWidthAndHeight(){
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (wm.getDefaultDisplay().getWidth());

        // Writing the params back is what applies the new width to the window.
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.take_photo_anim);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
