/*
 * Lets the user pick a translation type; when the pick differs from the stored one, it saves the
 * pick and rechecks the saved language settings against the new type. setupList fetches the type
 * list from TranslationManager, filtered by Huawei channel, and binds it. onTypeClick compares the
 * chosen flag with "translate_type" and, on a change, stores the flag and reloads. It then checks
 * four language preferences in turn with findTranslateLanguageIndex: translate, text translate,
 * text source and picture translate. Each one not found is replaced by the result of
 * getFallbackTranslateLanguage and announced on its own event. TRANSLATE_TYPE_CHANGE is posted
 * last, just before dismissing.
 */
package com.mg.yurao.pop;

import org.jetbrains.annotations.NotNull;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.PreferenceHelper;
import com.mg.translation.TranslationManager;
import com.mg.translation.translate.vo.TranslateTypeVO;
import com.mg.translation.utils.AppConstants;
import com.mg.yurao.R;
import com.mg.yurao.datapter.TranslateTypeAdapter;
import com.mg.yurao.dialog.ResponsiveDialog;

import app.language.Language;

import java.util.List;

/**
 * 翻译方式选择弹窗
 */
public class TranslateTypeDialog extends ResponsiveDialog {
    private RecyclerView recyclerView;
    /**
     * Every preference and TranslationManager call in the click handler goes through this context,
     * some of them via its application context.
     */
    private final Context context;

    public TranslateTypeDialog(@NotNull Context context) {
        super(context);
        this.context = context;
    }

    public TranslateTypeDialog(@NonNull Context context, int themeResId) {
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
        TextView titleView = findViewById(R.id.title2);

        ImageView closeView = findViewById(R.id.btn_close);
        closeView.setOnClickListener(this::onCloseClick);
        if (titleView != null) {
            titleView.setText(R.string.change_translation_model);
        }

        setupList();
        applyBottomWidthLayout();
    }

    /**
     * Builds a fresh list and adapter on each call, and must run after onCreate has set
     * recyclerView.
     */
    public void setupList() {

        List<TranslateTypeVO> lis = TranslationManager.getInstance(context.getApplicationContext()).getTranslateTypeList(AppUtils.isHuaweiChannel(context));
        TranslateTypeAdapter adapter = new TranslateTypeAdapter(context, lis);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onTypeClick);
    }

    private void onTypeClick(BaseQuickAdapter adapter, View view, int i) {
        TranslateTypeVO vo = (TranslateTypeVO) adapter.getItem(i);
        if (vo == null) {
            return;
        }
        int n = vo.getFlag();
        String name = vo.getName();
        // The default of 2 applies when nothing is stored, so choosing the type with flag 2 on a
        // fresh install counts as no change and leaves the dialog open.
        int oldType = PreferenceHelper.getInstance(context).getInt("translate_type", 2);//获取以前的翻译模式

        if (n != oldType) {//修改模式
            //修改并保存模式到本地
            PreferenceHelper.getInstance(context).putInt("translate_type", n);
            // The reload comes before the four lookups, so each lookup runs against the
            // configuration reloaded for the newly stored flag.
            TranslationManager.getInstance(context).reload();//重新加载配置

            //判断已经设置语言是否在支持内，不在则重新获取其中一门语言
            String sourceLanguageId = PreferenceHelper.getInstance(context).getString("translate_country_language", null);

            // Despite its name, sourceLanguageId holds "translate_country_language"; -1 from the
            // lookup means that language was not found for the new type.
            int targetIndex = TranslationManager.getInstance(context.getApplicationContext()).findTranslateLanguageIndex(sourceLanguageId, false);

            if (targetIndex == -1) {
                // A null fallback leaves the stored key untouched and posts no event for it, and
                // the remaining checks still run.
                Language language = TranslationManager.getInstance(context.getApplicationContext()).getFallbackTranslateLanguage(sourceLanguageId);
                if (language != null) {
                    PreferenceHelper.getInstance(context)
                            .putString("translate_country_language", language.getKey());

                    //通知任何语言改变
                    LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class)
                            .post(language.getKey());
                }
            }

            //判断文本翻译 语言
            String sourceLanguageTextId = PreferenceHelper.getInstance(context).getString("text_translate_country_language", null);
            // The same check-and-fallback steps apply to "text_translate_country_language",
            // announced on TEXT_TRANSLATE_VALUE_CHANGE.
            int textTargetIndex = TranslationManager.getInstance(context.getApplicationContext()).findTranslateLanguageIndex(sourceLanguageTextId, false);
            if (textTargetIndex == -1) {
                Language language = TranslationManager.getInstance(context.getApplicationContext()).getFallbackTranslateLanguage(sourceLanguageTextId);
                if (language != null) {
                    PreferenceHelper.getInstance(context)
                            .putString("text_translate_country_language", language.getKey());
                    //通知任何语言改变
                    LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class)
                            .post(language.getKey());
                }
            }
            //判断文本识别 语言
            String sourceTextLanguageId = PreferenceHelper.getInstance(context).getString("text_source_country_language", null);
            // The text source language is also checked with findTranslateLanguageIndex and its
            // fallback comes from getFallbackTranslateLanguage; its change is announced on
            // AppConstants.textOcrValueChangeAction.
            int textSourceIndex = TranslationManager.getInstance(context.getApplicationContext()).findTranslateLanguageIndex(sourceTextLanguageId, false);
            if (textSourceIndex == -1) {
                Language language = TranslationManager.getInstance(context.getApplicationContext()).getFallbackTranslateLanguage(sourceTextLanguageId);
                if (language != null) {
                    PreferenceHelper.getInstance(context)
                            .putString("text_source_country_language", language.getKey());

                    //通知文本识别语言改变
                    LiveEventBus.get(AppConstants.textOcrValueChangeAction, String.class)
                            .post(language.getKey());
                }
            }
            
            //判断图片翻译 语言
            String pictureTranslateCountryLanguage = PreferenceHelper.getInstance(context).getString("picture_translate_country_language", null);
            // The picture translation language is checked last. Each of the four checks is
            // independent, so anywhere from none to all four settings may be replaced on one
            // click.
            int pictureTargetIndex = TranslationManager.getInstance(context.getApplicationContext()).findTranslateLanguageIndex(pictureTranslateCountryLanguage, false);
            if (pictureTargetIndex == -1) {
                Language language = TranslationManager.getInstance(context.getApplicationContext()).getFallbackTranslateLanguage(pictureTranslateCountryLanguage);
                if (language != null) {
                    PreferenceHelper.getInstance(context)
                            .putString("picture_translate_country_language", language.getKey());
                    //通知任何语言改变
                    LiveEventBus.get("PICTURE_TRANSLATE_VALUE_CHANGE", String.class)
                            .post(language.getKey());
                }
            }
            //通知翻译模式改变
            LiveEventBus.get("TRANSLATE_TYPE_CHANGE", String.class).post(name);

            // Dismissal happens only inside the change branch; tapping the current type keeps the
            // dialog open.
            dismiss();
        }
    }

    /**
     * The close button dismisses without saving or posting anything.
     */
    private void onCloseClick(View view) {
        dismiss();
    }
}
