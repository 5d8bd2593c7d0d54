/*
 * Prepares a splash screen. On creation it fills in each translation-language preference pair that
 * is still empty. It then decides whether cached configuration can be used at once.
 * findLanguageValue and initLanguageSettings turn the device locale into a stored target language
 * and pick a different source language. onCreate checks a saved load time, a saved version name
 * and a stored secret to set configReady; otherwise it starts a seven-second timer. The
 * main-thread handler is the only code that sets the timeout flags later, and onDestroy empties
 * its queue.
 */
package com.mg.yurao.module;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.language.Language;

import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.TranslationManager;
import com.mg.yurao.utils.AppConstants;
import com.mg.yurao.utils.SecretStore;
import com.telriro.premiumhelper.ui.splash.PHSplashActivity;

import java.util.List;

public class SplashActivity extends PHSplashActivity {

    private final static int adTimeoutMs = 6000;
    private final static int adTimeoutWhat = 1001;
    private final static int configTimeoutMs = 7000;
    private final static int configTimeoutWhat = 1002;
    /**
     * Bound to the main looper, so the flags are written on the UI thread, the same thread
     * onCreate runs on. The config timeout forces configReady true, so the splash is marked ready
     * even when loading never finished.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == adTimeoutWhat) {
                adTimedOut = true;
                Logger.log("===请求广告隐私超时");
            } else if (what == configTimeoutWhat) {
                configReady = true;
                Logger.log("===请求配置信息超时");
            }
        }
    };
    //开屏开始时间
    private long startTimeMillis = 0;
    private boolean configReady = false;//配置信息是否准备好
    private boolean pendingFlag = false;
    private boolean adTimedOut = false;

    /**
     * Scans the list in order and returns the value of the first language whose code equals the
     * given code or starts with it. An earlier prefix match therefore wins over a later exact
     * match: code "pt" against "pt-BR" then "pt" yields the "pt-BR" value. A null or empty list
     * returns null. code must not be null, because startsWith rejects null.
     */
    public String findLanguageValue(List<Language> languages, String code) {
        String result = null;
        if (languages != null && languages.size() != 0) {
            for (Language language : languages) {
                if (language.getCode().equals(code)) {
                    result = language.getValue();
                    break;
                } else {
                    if (language.getCode().startsWith(code)) {
                        result = language.getValue();
                        break;
                    }
                }
            }
        }
        return result;
    }

    public void initLanguageSettings() {
        //翻译目标语言
        String countryLanguageValue = PreferenceHelper.getInstance(getApplicationContext()).getString("translate_country_language", null);
        // Empty means no stored target yet. The target is derived from the device locale's
        // lowercase language code, such as "de", and falls back to "English" when nothing matches.
        // The result is saved, so later launches skip this branch.
        boolean inManager = TextUtils.isEmpty(countryLanguageValue);
        if (inManager) {
            String language = getResources().getConfiguration().locale.getLanguage().toLowerCase();
            List<Language> languages = TranslationManager.getInstance(getApplicationContext()).getLanguageList();
            countryLanguageValue = findLanguageValue(languages, language);
            if (TextUtils.isEmpty(countryLanguageValue)) {
                countryLanguageValue = "English";
            }
            PreferenceHelper.getInstance(getApplicationContext()).putString("translate_country_language", countryLanguageValue);
        }
        //被翻译语言
        String sourceLanguage = PreferenceHelper.getInstance(getApplicationContext()).getString("source_country_language", null);
        // The default source always differs from the target: "Japanese" when the target is
        // "English", otherwise "English".
        if (TextUtils.isEmpty(sourceLanguage)) {
            if (countryLanguageValue.equals("English")) {
                sourceLanguage = "Japanese";
            } else {
                sourceLanguage = "English";
            }
            PreferenceHelper.getInstance(getApplicationContext()).putString("source_country_language", sourceLanguage);
        }
        //文本翻译的语言
        String txtTranslate = PreferenceHelper.getInstance(getApplicationContext()).getString("text_translate_country_language", null);
        if (TextUtils.isEmpty(txtTranslate)) {
            PreferenceHelper.getInstance(getApplicationContext()).putString("text_translate_country_language", countryLanguageValue);
            PreferenceHelper.getInstance(getApplicationContext()).putString("text_source_country_language", sourceLanguage);
        }
        //输入翻译
        String inputSource = PreferenceHelper.getInstance(getApplicationContext()).getString("input_source_country_language", null);
        // This pair is gated on the input source key, not the input target key, so both are
        // written together only when the source entry is missing.
        if (TextUtils.isEmpty(inputSource)) {
            PreferenceHelper.getInstance(getApplicationContext()).putString("input_translate_country_language", countryLanguageValue);
            PreferenceHelper.getInstance(getApplicationContext()).putString("input_source_country_language", sourceLanguage);
        }
        //图片翻译
        String cameraTranslate = PreferenceHelper.getInstance(getApplicationContext()).getString("picture_translate_country_language", null);
        // Besides filling the picture pair, this adds both languages to the SecretStore history:
        // true with the source and false with the target, the same pairing the conversation swap
        // handler uses.
        if (TextUtils.isEmpty(cameraTranslate)) {
            PreferenceHelper.getInstance(getApplicationContext()).putString("picture_translate_country_language", countryLanguageValue);
            PreferenceHelper.getInstance(getApplicationContext()).putString("picture_source_country_language", sourceLanguage);
            SecretStore.getInstance(getApplicationContext()).addHistory(sourceLanguage, true);
            SecretStore.getInstance(getApplicationContext()).addHistory(countryLanguageValue, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTimeMillis = System.currentTimeMillis();
        initLanguageSettings();
        long saveTime = PreferenceHelper.getInstance(getApplicationContext()).getLong(AppConstants.loadConfigTimeKey, 0);
        String saveVersionName = PreferenceHelper.getInstance(getApplicationContext()).getString(AppConstants.loadConfigVersionKey, null);
        String currrentVersionName = AppUtils.getVersionName(getApplicationContext());
        String ySecret = SecretStore.getInstance(getApplicationContext()).getString("youdaoIdAppKey");

        // Cached config is reused only when all four conditions hold: a load time was saved, the
        // same version name saved it, it is under 86,400,000 ms (24 hours) old, and the secret is
        // non-empty. For example, a save 23 hours ago by this version, with the secret present,
        // sets configReady at once. The current version name must not be null, because equals is
        // called on it.
        if (saveTime != 0 && currrentVersionName.equals(saveVersionName) && startTimeMillis - saveTime < 24 * 60 * 60 * 1000 && !TextUtils.isEmpty(ySecret)) {
            configReady = true;
        } else {
            // A saved time of 0 also lands here, since its distance from now exceeds a day. So the
            // error flag is reset on first launch as well as on expiry. A version change or a
            // missing secret within the day leaves the flag as it is.
            if (startTimeMillis - saveTime >= 24 * 60 * 60 * 1000) {
                SecretStore.getInstance(getApplicationContext()).putBoolean("AD_CONFIG_ERROR_KEY", false);
            }
            handler.sendEmptyMessageDelayed(configTimeoutWhat, configTimeoutMs);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every queued message, so a pending timeout cannot run after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
