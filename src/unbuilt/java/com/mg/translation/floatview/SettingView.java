/*
 * Builds a floating settings panel where the user picks the recognition engine, the translation
 * engine, the source and target languages and how recognition results are shown, storing each
 * choice through MmkvUtils preferences. The constructor inflates the layout, wires the spinners
 * and clicks, restores the stored selections, sizes the panel and registers four LiveEventBus
 * observers. When a new engine is picked, the spinner handler writes its flag, replaces any stored
 * language the engine does not list, and posts change events. The observers then read the
 * preferences back and refresh the labels and spinners, while closing, navigation and toasts go
 * through the SettingViewListen callback.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.base.MmkvUtils;
import com.mg.translation.MangoAnalyzerTranslator;
import com.mg.translation.R;
import com.mg.translation.adapter.OcrArrayAdapter;
import com.mg.translation.adapter.TranslateArrayAdapter;
import com.mg.translation.databinding.TranslationSettingViewBinding;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrTypeVO;
import com.mg.translation.translate.vo.TranslateTypeVO;
import com.mg.translation.utils.CommParams;
import com.mg.translation.utils.ScreenUtil;
import com.mg.translation.utils.TranslateUtils;

import java.util.List;

public class SettingView
        extends LinearLayout {

    /**
     * Host callbacks; may be null, so every call made through it below is null-checked first.
     */
    private final SettingViewListen mSettingViewListen;

    private final Context mContext;

    /**
     * Binding for the panel layout inflated into this view; every widget read or changed below is
     * reached through it.
     */
    private final TranslationSettingViewBinding mWallpaperSettingViewBinding;

    public SettingView(Context context,
                            SettingViewListen settingViewListen) {
        super(context);

        mContext = context;

        mSettingViewListen = settingViewListen;

        mWallpaperSettingViewBinding = DataBindingUtil
                .inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        R.layout.translation_setting_view,
                        this, true);

        // Listeners are installed before initLocalLanguageSetting restores the stored selections.
        // This is harmless because each engine handler acts only when the selected flag differs
        // from the stored one, so restoring the stored engine writes nothing and posts nothing.
        initData();

        initLocalLanguageSetting();

        initView();

        setViewWidthAndHeight(context);

        // Registering here means the first onAttachedToWindow finds mOcrValueObserver already set
        // and does not register the observers a second time.
        iniObserveForever();
    }

    /**
     * observeForever has no lifecycle owner. While this view is attached, these observers keep
     * refreshing it whenever any component posts these keys, including this view's own spinner
     * handlers.
     */
    public void iniObserveForever() {
        // Each observer is kept in a field so onDetachedFromWindow can remove that same instance;
        // a non-null mOcrValueObserver also marks all four as registered.
        LiveEventBus.get(CommParams.OCR_VALUE_CHANGE, String.class).observeForever(mOcrValueObserver = new Observer<String>() {
            @Override
            public void onChanged(String key) {
                // The posted key is ignored and the label is rebuilt from the stored preference,
                // so a post only shows the new value if the preference was written first, as the
                // spinner handlers do.
                initOrcCountryLanguage();
            }
        });

        LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class).observeForever(mTranslateValueObserver = new Observer<String>() {
            @Override
            public void onChanged(String key) {
                initTranslateCountryLanguage();
            }
        });

        LiveEventBus.get(CommParams.OCR_TYPE_CHANGE, String.class).observeForever(mOcrTypeObserver = new Observer<String>() {
            @Override
            public void onChanged(String data) {
                initOcrType();
                //语言可能会变
                initOrcCountryLanguage();
            }
        });

        LiveEventBus.get("TRANSLATE_TYPE_CHANGE", String.class).observeForever(mTranslateTypeObserver = new Observer<String>() {
            @Override
            public void onChanged(String data) {
                initTranslateType();
                //语言通用
            }
        });

    }

    public void initData() {
        // Opens the language picker for the source side; the target label below passes false
        // instead.
        mWallpaperSettingViewBinding.translationSourceTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSettingViewListen != null) {
                    mSettingViewListen.showLanguageSelectView(true);
                }
            }
        });

        mWallpaperSettingViewBinding.translationToTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSettingViewListen != null) {
                    mSettingViewListen.showLanguageSelectView(false);
                }
            }
        });

        // The spinner position indexes straight into this list in the handler, so the adapter and
        // the handler must keep working on the same list.
        mOcrTypeList = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrSupportType();
        mOcrToAdapter = new OcrArrayAdapter(mContext, R.layout.spanner_item_view, mOcrTypeList);
        mOcrToAdapter.setDropDownViewResource(R.layout.spanner_item_view);
        mWallpaperSettingViewBinding.ocrTypeSpanner.setAdapter(mOcrToAdapter);
        mWallpaperSettingViewBinding.ocrTypeSpanner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Returns without touching preferences when the list is missing or the position is
                // past its end, e.g. a three-item list reporting pos 3.
                if (mOcrTypeList == null || mOcrTypeList.size() <= pos) {
                    return;
                }
                LogManager.e("==========onItemClick========" + pos);
                OcrTypeVO ocrTypeVO = mOcrTypeList.get(pos);
                if (ocrTypeVO == null) {
                    return;
                }
                int flag = ocrTypeVO.getFlag();
                String name = ocrTypeVO.getName();

                // The default 2 must match the one in initOcrType; if they differed, restoring the
                // selection on a fresh install would count as a change and rewrite preferences.
                int oldType = MmkvUtils.getInstance().getInt("ocr_type", 2);
                // Only a real change goes further, which is also why setSelection calls from
                // initOcrType never write back or re-post.
                if (flag != oldType) {
                    LogManager.e("============识别方式放生改变 :" + flag + "\t" + name);
                    // The new flag is stored before ocrOrTranslateChange and the language check
                    // run, so both happen with the new engine already in preferences.
                    MmkvUtils.getInstance().setPrefrence("ocr_type", flag);
                    MangoAnalyzerTranslator.getInstance(mContext).ocrOrTranslateChange();

                    //如果切换了识别方式 语种变了 提示
                    String sourceKey = MmkvUtils.getInstance().getString("source_country_language", null);
                    int index = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrIndexByLanguage(sourceKey, false);
                    // -1 means the stored source language is not in the new engine's list. The
                    // toast reads the label before any replacement is posted, so it names the
                    // language being dropped.
                    if (index == -1) {
                        if (mSettingViewListen != null) {
                            mSettingViewListen.showToast(name + " " + mContext.getString(R.string.ocr_unknow_tips) + " " + mWallpaperSettingViewBinding.translationSourceTextview.getText().toString());
                        }
                        // The replacement comes from getOcrSourceLanguageVo for the same key; its
                        // key is stored and then posted, which makes the value observer relabel
                        // the source text view.
                        LanguageVO languageVO = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrSourceLanguageVo(sourceKey);
                        if (languageVO != null) {
                            MmkvUtils.getInstance().setPrefrence("source_country_language", languageVO.getKey());
                            LiveEventBus.get(CommParams.OCR_VALUE_CHANGE, String.class).post(languageVO.getKey());
                        }
                    }

                    // Posted last, after any language replacement, so listeners see the engine and
                    // language preferences already updated; this view's observer reselects the
                    // engine and relabels the source.
                    LiveEventBus.get(CommParams.OCR_TYPE_CHANGE, String.class).post(name);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mTranslateTypeList = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getTranslateSupportType();
        mTranslationToAdapter = new TranslateArrayAdapter(mContext, R.layout.spanner_item_view, mTranslateTypeList);
        mTranslationToAdapter.setDropDownViewResource(R.layout.spanner_item_view);
        mWallpaperSettingViewBinding.translationTypeSpanner.setAdapter(mTranslationToAdapter);
        mWallpaperSettingViewBinding.translationTypeSpanner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same bounds guard as the recognition spinner, protecting the index into the
                // translation engine list.
                if (mTranslateTypeList == null || mTranslateTypeList.size() <= pos) {
                    return;
                }
                LogManager.e("==========onItemClick========" + pos);
                TranslateTypeVO translateType = mTranslateTypeList.get(pos);
                if (translateType == null) {
                    return;
                }
                int flag = translateType.getFlag();
                String name = translateType.getName();

                // Same default and same change-only rule as the recognition handler, and the
                // default must match the one in initTranslateType.
                int oldType = MmkvUtils.getInstance().getInt("translate_type", 2);
                if (flag != oldType) {
                    LogManager.e("============翻译方式放生改变" + name);
                    MmkvUtils.getInstance().setPrefrence("translate_type", flag);
                    MangoAnalyzerTranslator.getInstance(mContext).ocrOrTranslateChange();

                    //如果切换翻译方式 翻译的语言改变 提示
                    String key = MmkvUtils.getInstance().getString("translate_country_language", null);
                    int index = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getTranslateIndexByLanguage(key,false);
                    // Only this first check, on the screen-translation target, shows a toast; the
                    // three checks after it replace the language silently.
                    if (index == -1) {
                        if (mSettingViewListen != null) {
                            mSettingViewListen.showToast(name + " " + mContext.getString(R.string.translate_unknow_tips) + " " + mWallpaperSettingViewBinding.translationToTextview.getText().toString());
                        }
                        LanguageVO languageVO = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrTranslateLanguageVo(key);
                        if (languageVO != null) {
                            MmkvUtils.getInstance().setPrefrence("translate_country_language", languageVO.getKey());
                            LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class).post(languageVO.getKey());
                        }
                    }

                    //如果切换翻译方式 文本翻译的目标语言不支持则替换
                    String textKey = MmkvUtils.getInstance().getString("text_translate_country_language", null);
                    // The text-translation target is checked against the same translation engine
                    // lookup, and its replacement is posted under its own event key for whoever
                    // shows that setting.
                    int textIndex = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getTranslateIndexByLanguage(textKey,false);
                    if (textIndex == -1) {
                        LanguageVO languageVO = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrTranslateLanguageVo(textKey);
                        if (languageVO != null) {
                            MmkvUtils.getInstance().setPrefrence("text_translate_country_language", languageVO.getKey());
                            LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class).post(languageVO.getKey());
                        }
                    }

                    //如果切换翻译方式 文本翻译的源语言不支持则替换
                    String textSourceKey = MmkvUtils.getInstance().getString("text_source_country_language", null);
                    // The text-translation source is also checked with the translation lookups
                    // rather than the recognition ones, and its replacement goes out on the
                    // TEXT_OCR_VALUE_CHANGE key.
                    int textSourceIndex = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getTranslateIndexByLanguage(textSourceKey,false);
                    if (textSourceIndex == -1) {
                        LanguageVO languageVO = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrTranslateLanguageVo(textSourceKey);
                        if (languageVO != null) {
                            MmkvUtils.getInstance().setPrefrence("text_source_country_language", languageVO.getKey());
                            LiveEventBus.get(CommParams.TEXT_OCR_VALUE_CHANGE, String.class).post(languageVO.getKey());
                        }
                    }


                    //如果切换翻译方式 图片翻译的目标语言不支持则替换
                    String pictureTranslateKey = MmkvUtils.getInstance().getString("picture_translate_country_language", null);
                    // The picture-translation target gets the same check and replacement, posted
                    // on its own key.
                    int pictureTranslateIndex = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getTranslateIndexByLanguage(pictureTranslateKey,false);
                    if (pictureTranslateIndex == -1) {
                        LanguageVO languageVO = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrTranslateLanguageVo(pictureTranslateKey);
                        if (languageVO != null) {
                            MmkvUtils.getInstance().setPrefrence("picture_translate_country_language", languageVO.getKey());
                            LiveEventBus.get("PICTURE_TRANSLATE_VALUE_CHANGE", String.class).post(languageVO.getKey());
                        }
                    }


                    // Posted after all four language checks; this view's own observer only
                    // reselects the engine spinner.
                    LiveEventBus.get("TRANSLATE_TYPE_CHANGE", String.class).post(name);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Two-position spinner: position 0 corresponds to stored mode "0" and any other position
        // to "1".
        String[] listData = mContext.getResources().getStringArray(R.array.translate_ocr_training_data_entries);
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.spanner_item_view, listData);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spanner_item_view);
        mWallpaperSettingViewBinding.resultTypeSpanner.setAdapter(spinnerArrayAdapter);
        // The stored mode is applied before the listener is attached below; any stored value other
        // than "0" shows position 1.
        if (AppUtils.getOcrResultShowMode(mContext).equals("0")) {
            mWallpaperSettingViewBinding.resultTypeSpanner.setSelection(0);
        } else {
            mWallpaperSettingViewBinding.resultTypeSpanner.setSelection(1);
        }
        mWallpaperSettingViewBinding.resultTypeSpanner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Any position other than 0 writes "1", so this spinner only ever stores "0" or
                // "1".
                if (pos == 0) {
                    AppUtils.setOcrResultShowMode(mContext,"0");
                } else {
                    AppUtils.setOcrResultShowMode(mContext,"1");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Labels are filled before the spinner selections; this runs from the constructor, and later
     * the observers refresh these same pieces one at a time.
     */
    public void initLocalLanguageSetting() {
        initOrcCountryLanguage();
        initTranslateCountryLanguage();

        initOcrType();
        initTranslateType();
    }

    public void initOcrType() {
        int ocrType = MmkvUtils.getInstance().getInt("ocr_type", 2);
        int index = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getOcrTypeIndexByFlag(ocrType);
        // Moves the spinner to the stored engine; because the flag is unchanged, the selection
        // handler ignores the resulting callback.
        mWallpaperSettingViewBinding.ocrTypeSpanner.setSelection(index);
    }

    //这个是切换语言 和 OCR的时候调用的 这个语言和翻译的语言无关
    public void initOrcCountryLanguage() {
        // When nothing is stored, null is passed through and the lookup decides the language; a
        // null result leaves the label unchanged.
        String sourceKey = MmkvUtils.getInstance().getString("source_country_language", null);
        LanguageVO languageVO = MangoAnalyzerTranslator.getInstance(mContext).getOcrSourceLanguageVo(sourceKey);
        if(languageVO != null){
            // getCountry returns a string resource id, resolved against this view's context.
            String text = mContext.getString(languageVO.getCountry());
            //只支持拉丁文时追加标注
            boolean onlyLatin = TranslateUtils.isOnlyLatin(languageVO);
            if (onlyLatin) {
                // For a Latin-only language, the label becomes the language name, a space, and the
                // auto_latin_str text in parentheses.
                text += " " + "(" + mContext.getString(R.string.auto_latin_str) + ")";
            }
            mWallpaperSettingViewBinding.translationSourceTextview.setText(text);
        }
    }

    public void initTranslateCountryLanguage() {
        String translateCountryLanguageKey = MmkvUtils.getInstance().getString("translate_country_language", null);

        // Unlike the source label, no suffix is added here; a null result also leaves the previous
        // text in place.
        LanguageVO languageVO = MangoAnalyzerTranslator.getInstance(mContext).getOcrTranslateLanguageVo(translateCountryLanguageKey);
        if(languageVO != null){
            String language = mContext.getString(languageVO.getCountry());
            mWallpaperSettingViewBinding.translationToTextview.setText(language);
        }
    }

    public void initTranslateType() {
        int translateType = MmkvUtils.getInstance().getInt("translate_type", 2);
        int index = MangoAnalyzerTranslator.getInstance(mContext.getApplicationContext()).getTranslateTypeIndexByFlag(translateType);
        mWallpaperSettingViewBinding.translationTypeSpanner.setSelection(index);
    }


    public void initView() {
        // Taps on the panel's own background that no child view consumes ask the host to close the
        // panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSettingViewListen != null) {
                    mSettingViewListen.onDestroy();
                }
            }
        });

        mWallpaperSettingViewBinding.resultSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSettingViewListen != null) {
                    mSettingViewListen.toResultSetting();
                }
            }
        });

        // The recognition and translation engine sections are hidden unless the package name is
        // one of the two listed here.
        if (!mContext.getPackageName().equals("com.mg.yurao") && !mContext.getPackageName().equals("com.mg.yurao.google")) {
            mWallpaperSettingViewBinding.ocrLayout.setVisibility(View.GONE);
            mWallpaperSettingViewBinding.translateLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Adapter and list behind the translation engine spinner; the handler indexes the list by
     * spinner position.
     */
    private ArrayAdapter mTranslationToAdapter;

    private List<TranslateTypeVO> mTranslateTypeList;

    /**
     * Adapter and list behind the recognition engine spinner, used the same way.
     */
    private ArrayAdapter mOcrToAdapter;

    private List<OcrTypeVO> mOcrTypeList;

    /**
     * The four observer fields are set together by iniObserveForever and cleared together on
     * detach, so removal targets the exact instances that were registered.
     */
    private Observer<String> mOcrValueObserver;

    private Observer<String> mTranslateValueObserver;

    private Observer<String> mOcrTypeObserver;

    private Observer<String> mTranslateTypeObserver;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the first observer field is checked because all four are set and cleared together;
        // re-attaching after a detach registers them again.
        if (mOcrValueObserver == null) {
            iniObserveForever();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this removal the bus would keep holding this view after it leaves the window,
        // since observeForever has no lifecycle owner to end it.
        if (mOcrValueObserver != null) {
            LiveEventBus.get(CommParams.OCR_VALUE_CHANGE, String.class).removeObserver(mOcrValueObserver);
            LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class).removeObserver(mTranslateValueObserver);
            LiveEventBus.get(CommParams.OCR_TYPE_CHANGE, String.class).removeObserver(mOcrTypeObserver);
            LiveEventBus.get("TRANSLATE_TYPE_CHANGE", String.class).removeObserver(mTranslateTypeObserver);
            mOcrValueObserver = null;
            mTranslateValueObserver = null;
            mOcrTypeObserver = null;
            mTranslateTypeObserver = null;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation or other configuration change closes the panel through onDestroy instead of
        // relaying it out, because the width from setViewWidthAndHeight is computed only in the
        // constructor.
        if (mSettingViewListen != null) {
            mSettingViewListen.onDestroy();
        }
    }

    /**
     * Implemented by the host that shows the panel; onDestroy is the close request sent on
     * background taps and configuration changes.
     */
    public interface SettingViewListen {
        void onExit();

        void toResultSetting();

        void onDestroy();

        void showLanguageSelectView(boolean isSource);

        void showToast(String message);
    }


    public void setViewWidthAndHeight(Context context) {
        int translationSettingViewWidth;
        // Width is a fraction of the screen width, 90% in portrait and 60% in landscape, truncated
        // by the int cast; e.g. 1080 px in portrait gives 972, and 2340 px in landscape gives
        // 1404.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 手机屏幕宽度
            translationSettingViewWidth = (int) (ScreenUtil.getScreenWidth(context) * 0.9);
        } else {
            // 手机屏幕宽度
            translationSettingViewWidth = (int) (ScreenUtil.getScreenWidth(context) * 0.6);
        }
        ViewGroup.LayoutParams layoutParams = mWallpaperSettingViewBinding.translationSettingRootLayout.getLayoutParams();
        layoutParams.width = translationSettingViewWidth;
        // Height follows the content; the params object is changed in place and set back so the
        // new size takes effect.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWallpaperSettingViewBinding.translationSettingRootLayout.setLayoutParams(layoutParams);
    }
}
