/*
 * Lets the user pick an OCR recognition type from a list; when the pick differs from the stored
 * one, it saves the pick and keeps the saved source language usable. onCreate loads the type list
 * from TranslationManager, filtered by whether the app is on the Huawei channel, and setupList
 * binds that list to the RecyclerView. A click compares the chosen flag with the "ocr_type"
 * preference. On a change, it stores the flag, reloads TranslationManager and checks
 * "source_country_language" against the new type. It swaps in a fallback language if needed and
 * posts change events before dismissing.
 */
package com.mg.yurao.pop;

import org.jetbrains.annotations.NotNull;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.TranslationManager;
import com.mg.translation.ocr.vo.OcrTypeVO;
import com.mg.translation.utils.AppConstants;
import com.mg.yurao.R;
import com.mg.yurao.datapter.LanguageOcrAdapter;
import com.mg.yurao.dialog.ResponsiveDialog;

import app.language.Language;

import java.util.List;

/**
 * 识别方式选择弹窗
 */
public class OcrTypeDialog extends ResponsiveDialog {
    private LanguageOcrAdapter adapter;
    private ImageView closeView;
    private RecyclerView recyclerView;
    private TextView titleView;

    private Context context;
    /**
     * Set from outside through setSourceLanguage; its only use is the text of the
     * unsupported-language toast.
     */
    private String sourceLanguage;
    /**
     * Filled in onCreate and read by setupList, so setupList depends on onCreate having run first.
     */
    private List<OcrTypeVO> ocrTypes;

    public OcrTypeDialog(@NonNull @NotNull Context context) {
        super(context);
        this.context = context;
    }

    public OcrTypeDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Called when the dialog is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_ocr_type);

        recyclerView = findViewById(R.id.recyclerView2);
        titleView = findViewById(R.id.title2);


        closeView = findViewById(R.id.btn_close);
        closeView.setOnClickListener(this::onCloseClick);

        ocrTypes = TranslationManager.getInstance(context).getOcrTypeList(AppUtils.isHuaweiChannel(context));
        setupList();
        applyBottomWidthLayout();
    }

    /**
     * Needs recyclerView and ocrTypes from onCreate; called earlier, it would dereference a null
     * recyclerView.
     */
    public void setupList() {
        adapter = new LanguageOcrAdapter(context, ocrTypes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onOcrTypeClick);
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    private void onOcrTypeClick(BaseQuickAdapter adapter, View view, int i) {
        OcrTypeVO vo = (OcrTypeVO) adapter.getItem(i);
        if (vo == null) {
            return;
        }
        int n = vo.getFlag();
        String name = vo.getName();
        // The stored flag defaults to 2 when nothing has been saved, so picking a type whose flag
        // is 2 on a fresh install counts as no change.
        int oldType = PreferenceHelper.getInstance(context).getInt("ocr_type", 2);//获取以前的识别方式

        // Picking the type that is already stored does nothing: nothing is saved, no event is
        // posted and the dialog stays open.
        if (n != oldType) {//修改识别方式
            Logger.log("============识别方式放生改变 :" + n + "\t" + name);
            //修改并保存识别方式到本地
            PreferenceHelper.getInstance(context).putInt("ocr_type", n);
            // The reload comes after the new flag is stored and before the language lookup, so
            // findOcrLanguageIndex runs against the reloaded configuration.
            TranslationManager.getInstance(context).reload();//重新加载配置

            //判断已经设置语言是否在支持内，不在则重新获取其中一门语言
            String sourceLanguageId = PreferenceHelper.getInstance(context).getString("source_country_language", null);

            int sourceIndex = TranslationManager.getInstance(context.getApplicationContext()).findOcrLanguageIndex(sourceLanguageId, false);

            // A result of -1 means the saved source language was not found for the new type; the
            // toast names the sourceLanguage field, not the stored id.
            if (sourceIndex == -1) {
                Toast.makeText(context, context.getString(R.string.ocr_lan_unsupported) + " " + sourceLanguage, Toast.LENGTH_SHORT).show();

                // When no fallback is returned, the stored language is left unchanged and no
                // language event is posted, but the type-change event below is still sent.
                Language language = TranslationManager.getInstance(context.getApplicationContext()).getFallbackOcrLanguage(sourceLanguageId);
                if (language != null) {
                    PreferenceHelper.getInstance(context)
                            .putString("source_country_language", language.getKey());

                    //通知识别语言改变
                    LiveEventBus.get(AppConstants.sourceValueChangeAction, String.class)
                            .post(language.getKey());
                }
            }
            //通知识别方式改变
            LiveEventBus.get(AppConstants.ocrTypeChangeAction, String.class).post(name);

            dismiss();
        }
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
