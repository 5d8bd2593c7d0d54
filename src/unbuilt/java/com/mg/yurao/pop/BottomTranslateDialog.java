/*
 * A bottom sheet dialog for choosing a translation engine from the types MangoAnalyzerTranslator
 * reports as supported. Picking a type whose flag differs from the stored translate_type saves the
 * new flag and calls ocrOrTranslateChange. It then checks four stored source languages: screen,
 * text translation, text OCR and picture translation. Each one the translator cannot find an index
 * for is replaced with the language it offers and announced on that mode's own event. Last, a
 * TRANSLATE_TYPE_CHANGE event with the type's name is posted and the dialog closes.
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
import com.mg.base.LogManager;
import com.mg.base.MmkvUtils;
import com.mg.translation.MangoAnalyzerTranslator;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.translate.vo.TranslateTypeVO;
import com.mg.translation.utils.CommParams;
import com.mg.yurao.R;
import com.mg.yurao.datapter.LanguageTranslateAdapter;

import java.util.List;

public class BottomTranslateDialog extends Dialog {

    private TextView mTitleTextView;
    private RecyclerView mRecyclerView;
    private LanguageTranslateAdapter mLanguageAdapter;
    private List<TranslateTypeVO> mTranslateTypeVOList;
    private ImageView mCloseImageView;

    private Context mContext;
    public BottomTranslateDialog( @NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BottomTranslateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    public void initRecyclerView(){
        mTranslateTypeVOList = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getTranslateSupportType();
        mLanguageAdapter = new LanguageTranslateAdapter(mContext,mTranslateTypeVOList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mLanguageAdapter);
        // The rows shown come from this setList call, which replaces the list the adapter was
        // built with by a fresh getTranslateSupportType result.
        mLanguageAdapter.setList(MangoAnalyzerTranslator.getInstance(mContext).getTranslateSupportType());

        mLanguageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                LogManager.e("==========onItemClick========"+i);
                TranslateTypeVO translateTypeVO = (TranslateTypeVO) baseQuickAdapter.getItem(i);
                // A null item ends the handler without changing any setting and leaves the dialog
                // open.
                if (translateTypeVO == null) return;
                int translateType = translateTypeVO.getFlag();
                String language = translateTypeVO.getName();
                // When nothing is stored yet, the current engine counts as flag 2. So on a fresh
                // install, tapping the type whose flag is 2 changes nothing.
                int selectType = MmkvUtils.getInstance().getInt("translate_type",2);
                //不同的引擎才切换
                if (translateType != selectType){
                    LogManager.e("============翻译方式放生改变"+language);
                // The flag is saved first, so ocrOrTranslateChange and the four language checks
                // below all run with the new engine already stored.
                MmkvUtils.getInstance().setPrefrence("translate_type",translateType);
                    //判断翻译结果内容是否处于某个引擎的支持内容中
                    MangoAnalyzerTranslator.getInstance(mContext).ocrOrTranslateChange();
                    //截屏翻译
                    String srcLanguage = MmkvUtils.getInstance().getString("translate_country_language", null);
                    // All four blocks follow one pattern. Read a stored language; only if the
                    // lookup returns -1, ask getOcrTranslateLanguageVo for a replacement, save its
                    // key under the same preference name, and post that key on the mode's own
                    // event. A null replacement leaves that setting as it was and posts nothing.
                    if(MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getTranslateIndexByLanguage(srcLanguage,false)==-1){//当前引擎不支持该语言,则更换语言
                        LanguageVO lv = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrTranslateLanguageVo(srcLanguage);
                        if(lv !=null && lv != null){
                            MmkvUtils.getInstance().setPrefrence("translate_country_language",lv.getKey());
                            LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class).post(lv.getKey());
                        }
                    }
                    //文本翻译
                    String srcLanguage2 = MmkvUtils.getInstance().getString("text_translate_country_language", null);
                    // The text modes also take their replacement from getOcrTranslateLanguageVo,
                    // so all four modes fall back through the same lookup.
                    if(MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getTranslateIndexByLanguage(srcLanguage2,false)==-1){//当前引擎不支持该语言,则更换语言
                        LanguageVO lv = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrTranslateLanguageVo(srcLanguage2);
                        if(lv !=null && lv != null){
                            MmkvUtils.getInstance().setPrefrence("text_translate_country_language",lv.getKey());
                            LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class).post(lv.getKey());
                        }
                    }
                    //文本ocr
                    String srcLanguage3 = MmkvUtils.getInstance().getString("text_source_country_language", null);
                    if(MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getTranslateIndexByLanguage(srcLanguage3,false)==-1){//当前引擎不支持该语言,则更换语言
                        LanguageVO lv = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrTranslateLanguageVo(srcLanguage3);
                        if(lv !=null && lv != null){
                            MmkvUtils.getInstance().setPrefrence("text_source_country_language",lv.getKey());
                            // This is the only block that takes its event name from CommParams
                            // rather than a string literal, so its listeners must subscribe to
                            // that constant.
                            LiveEventBus.get(CommParams.TEXT_OCR_VALUE_CHANGE, String.class).post(lv.getKey());
                        }
                    }
                    //图片翻译
                    String srcLanguage4 = MmkvUtils.getInstance().getString("picture_translate_country_language", null);
                    if(MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getTranslateIndexByLanguage(srcLanguage4,false)==-1){//当前引擎不支持该语言,则更换语言
                        LanguageVO lv = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrTranslateLanguageVo(srcLanguage4);
                        if(lv !=null && lv != null){
                            MmkvUtils.getInstance().setPrefrence("picture_translate_country_language",lv.getKey());
                            LiveEventBus.get("PICTURE_TRANSLATE_VALUE_CHANGE", String.class).post(lv.getKey());
                        }
                    }
                // This is posted only after all four language updates are saved, so a listener
                // that reads the preferences on this event sees the replaced values. The payload
                // is the type's name, not its flag.
                LiveEventBus.get("TRANSLATE_TYPE_CHANGE", String.class).post(language);
                // The dismiss sits inside the changed-engine branch, so tapping the engine that is
                // already selected leaves the dialog open.
                BottomTranslateDialog.this.dismiss();
                }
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
                BottomTranslateDialog.this.dismiss();
            }
        });
        // Uses the same bottom_new_ocr_layout as BottomShowTypeeDialog and differs only in this
        // title and the list it fills.
        if (mTitleTextView!=null) mTitleTextView.setText(R.string.translation_setting_translation_title);
        // Must run after mRecyclerView is found above, because initRecyclerView sets its layout
        // manager and adapter directly.
        initRecyclerView();
        setDialogWidthAndHeight();
    }

    /**
     * Window setup matches BottomShowTypeeDialog: full default-display width, bottom gravity, the
     * take_photo_anim animation style, dismissal by an outside tap or the back key, and a
     * transparent background behind the layout.
     */
    public void setDialogWidthAndHeight(){
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (wm.getDefaultDisplay().getWidth());

        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.take_photo_anim);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
