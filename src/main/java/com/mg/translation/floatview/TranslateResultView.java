/*
 * Floating panel showing a source text next to its translation, with language labels and swap,
 * copy, speak and re-translate controls. The constructor inflates the layout, wires the buttons,
 * fills both labels and subscribes to the two result language events. It then shows the given
 * result, or translates the source text when no result was given. Language changes come from the
 * swap button or from those events, which LanguageSelectView posts in mode 3, and each change is
 * saved under the 'input_' preference keys. updateSpeakerIcon recomputes voiceSupported whenever
 * the target changes, which decides whether playback is allowed. Messages and closing go through
 * ResultCallback, and the event observers are removed when the view leaves the window.
 */
package com.mg.translation.floatview;

import languages.LanguageList;
import translate.TranslateCallback;
import translate.TranslateParams;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.PreferenceHelper;
import com.mg.base.AppUtils;
import com.mg.translation.R;
import com.mg.translation.TranslationManager;
import com.mg.translation.databinding.TranslationResultTextViewBinding;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.SpeechPlayer;
import com.mg.translation.utils.ActivityNames;

import app.language.Language;

/**
 * 翻译结果视图组件 - 显示翻译结果和提供翻译交互功能
 * 功能：
 * 1. 显示原文和译文内容
 * 2. 提供语言切换、复制、朗读等操作
 * 3. 支持翻译重新执行和语言方向交换
 * 4. 处理文本朗读功能
 */
public class TranslateResultView extends LinearLayout {

    // 核心组件变量
    private Context context = null;
    private TranslationResultTextViewBinding binding = null;
    
    // 翻译相关参数
    private final String resultText;
    /**
     * May be null; every use checks it first.
     */
    private final ResultCallback callback;
    /**
     * May be 'Auto', which updateSourceLabel and onSwapLanguages handle on their own.
     */
    private String sourceLang;
    private String targetLang;
    /**
     * setupInitialState may strip its newlines. Re-translation reads the on-screen text, not this
     * field.
     */
    private String sourceText;
    
    // 语音播放状态
    private boolean voiceSupported;
    
    /**
     * Held in fields so the same instances can be removed in onDetachedFromWindow.
     */
    private Observer<String> sourceObserver = s -> {
        onSourceLanguageChanged(s);
    };

    private final Observer<String> targetObserver = s -> {
        onTargetLanguageChanged(s);
    };


    /**
     * 构造函数 - 初始化翻译结果视图
     * @param context 上下文
     * @param sourceText 原文
     * @param resultText 翻译结果
     * @param sourceLang 源语言
     * @param targetLang 目标语言
     * @param callback 结果回调
     */
    public TranslateResultView(Context context, String sourceText, String resultText, String sourceLang, String targetLang, ResultCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.sourceText = sourceText;
        this.resultText = resultText;
        // Must come first, because every later step reads binding.
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.translation_result_text_view, this, true);
        bindListeners();
        updateSourceLabel();
        updateTargetLabel();
        // Registered once, with observeForever, so the observers stay active until
        // onDetachedFromWindow removes them.
        registerObservers();
        // Runs last because it may start a translation that needs the language fields and binding
        // set above.
        setupInitialState();
    }

    /**
     * 源语言选择点击事件处理
     * @param view 点击的视图
     */
    private void onSourceLanguageClick(View view) {
        if (callback != null) {
            // Type 3 matches the LanguageSelectView mode that answers on the two result events
            // this view observes.
            callback.onLanguageSelect(true, 3, sourceLang, targetLang, 0);
        }
    }

    /**
     * 目标语言选择点击事件处理
     * @param view 点击的视图
     */
    private void onTargetLanguageClick(View view) {
        if (callback != null) {
            callback.onLanguageSelect(false, 3, sourceLang, targetLang, 0);
        }
    }

    /**
     * 语言互换点击事件处理
     * 交换源语言和目标语言，并更新相关界面元素
     * @param view 点击的视图
     */
    private void onSwapLanguages(View view) {
        // Automatic detection cannot be a target language, so there is nothing to swap.
        if ("Auto".equals(sourceLang)) return;
        String tmpLang = sourceLang;
        sourceLang = targetLang;
        targetLang = tmpLang;
        // The old translation no longer matches the swapped direction, so it is cleared. No new
        // translation starts until the translate button is pressed.
        binding.translateTextView.setText("");
        PreferenceHelper.getInstance(context).putString("input_source_country_language", sourceLang);
        PreferenceHelper.getInstance(context).putString("input_translate_country_language", targetLang);
        updateSourceLabel();
        updateTargetLabel();
        updateSpeakerIcon();
    }

    /**
     * 目标语言改变事件处理
     * 当目标语言发生变化时，更新相关配置和界面显示
     * @param lang 新的目标语言代码
     */
    private void onTargetLanguageChanged(String lang) {
        // Ignores a repeat of the current code, and does nothing at all while targetLang is null.
        if (targetLang != null && !targetLang.equals(lang)) {
            targetLang = lang;
            // 保存新的目标语言
            PreferenceHelper.getInstance(context).putString("input_translate_country_language", targetLang);
            // 清空当前翻译结果
            binding.translateTextView.setText("");
            // 更新目标语言标签显示
            updateTargetLabel();
            // 更新语音播放按钮图标
            updateSpeakerIcon();
        }
    }

    /**
     * 源语言改变事件处理
     * 当源语言发生变化时，更新相关配置和界面显示
     * @param lang 新的源语言代码
     */
    private void onSourceLanguageChanged(String lang) {
        // Unlike the target handler, this applies even when the code is unchanged, and it keeps
        // the existing translation text.
        sourceLang = lang;
        // 保存新的源语言
        PreferenceHelper.getInstance(context).putString("input_source_country_language", sourceLang);
        // 更新源语言标签显示
        updateSourceLabel();
    }

    /**
     * 关闭按钮点击事件处理
     * 关闭翻译结果视图
     * @param view 点击的视图
     */
    private void onCloseClick(View view) {
        close();
    }

    /**
     * 复制原文点击事件处理
     * 将输入框中的原文复制到剪贴板并显示提示信息
     * @param view 点击的视图
     */
    private void onCopyResult(View view) {
        // Copies the trimmed source text. Whitespace-only text copies nothing and shows no
        // message.
        String text = binding.sourceTextView.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            AppUtils.copyToClipboard(context, text);
            if (callback != null) {
                callback.onMessage(context.getString(R.string.translate_copy_str));
            }
        }
    }

    /**
     * 显示消息的回调方法
     * @param message 要显示的消息内容
     */
    private void showMessage(String message) {
        if (callback != null) {
            callback.onMessage(message);
        }
    }

    /**
     * 朗读译文点击事件处理
     * 使用语音合成功能朗读翻译后的文本
     * @param view 点击的视图
     */
    private void onSpeakClick(View view) {
        // Speaks the trimmed translation in targetLang; voiceSupported comes from the last
        // updateSpeakerIcon call. Playback errors come back through the lambda as messages.
        String text = binding.translateTextView.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            // 检查当前语言是否支持语音播放
            if (voiceSupported) {
                // 使用语音合成引擎播放文本
                SpeechPlayer.getInstance(context).speakByLanguageCode(text, targetLang, message -> {
                    showMessage(message);
                });
            } else {
                // 显示语音不支持的提示信息
                if (callback != null) {
                    callback.onMessage(context.getString(R.string.voice_not_support_str));
                }
            }
        }
    }

    /**
     * 复制译文点击事件处理
     * 将翻译结果复制到剪贴板并显示提示信息
     * @param view 点击的视图
     */
    private void onCopySource(View view) {
        // Copies the trimmed translation text.
        String text = binding.translateTextView.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            AppUtils.copyToClipboard(context, text);
            if (callback != null) {
                callback.onMessage(context.getString(R.string.translate_copy_str));
            }
        }
    }


    /**
     * 重新翻译点击事件处理
     * 使用当前输入的原文重新执行翻译操作
     * @param view 点击的视图
     */
    private void onTranslateClick(View view) {
        // Re-translates whatever is in the editable source view, untrimmed.
        translate(binding.sourceTextView.getText().toString());
    }


    /**
     * 执行翻译操作
     * @param text 待翻译的文本
     */
    public void translate(String text) {
        // Empty text returns before the progress bar is shown, so the bar is never left visible.
        if (TextUtils.isEmpty(text)) return;
        binding.progressBar.setVisibility(VISIBLE);
        TranslationManager.getInstance(context).translateText(text, sourceLang, targetLang, new TranslateCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onTranslateError(code, message);
                }
                // The progress bar is hidden on both the error path and the success path.
                binding.progressBar.setVisibility(GONE);
            }

            @Override
            public void onSuccess(TranslateParams translateParams, boolean isDetected) {
                binding.progressBar.setVisibility(GONE);
                binding.translateTextView.setText(ActivityNames.checkEmpty(translateParams.getTranslated()));
                // Scrolls back to the top so a new result is not shown at the previous scroll
                // offset.
                binding.translateTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
                binding.translateTextView.scrollTo(0, 0);
            }
        });
    }

    /**
     * 关闭翻译结果视图
     * 调用回调方法通知外部组件执行销毁操作
     */
    public void close() {
        if (callback != null) {
            callback.onDestroy();
        }
    }

    /**
     * 更新语音播放按钮图标
     * 根据当前语言是否支持语音播放功能来更新按钮图标和状态
     */
    public void updateSpeakerIcon() {
        // 检查当前语言是否在支持语音播放的语言列表中
        voiceSupported = LanguageList.getInstance(context).indexOfLanguage(targetLang, false) != -1;
        // 根据是否支持语音播放设置相应的图标
        binding.speechButton.setImageResource(voiceSupported ? R.drawable.ic_baseline_volume_up_24 : R.drawable.baseline_volume_off_24);
    }

    /**
     * 当视图从窗口中分离时的回调方法（Android生命周期方法）
     * 用于清理资源和注销观察者
     */
    @Override
    protected void onDetachedFromWindow() {
        // The observers were added with observeForever, so only this removal stops events from
        // reaching a detached view.
        super.onDetachedFromWindow();
        // 注销源语言变化观察者
        LiveEventBus
                .get(AppConstants.resultOcrValueChangeAction, String.class)
                .removeObserver(sourceObserver);
        // 注销目标语言变化观察者
        LiveEventBus
                .get("RESULT_TRANSLATE_VALUE_CHANGE", String.class)
                .removeObserver(targetObserver);
    }


    /**
     * 注册语言变化观察者
     * 监听源语言和目标语言的变化事件
     */
    public void registerObservers() {
        // 注册源语言变化观察者
        LiveEventBus.get(AppConstants.resultOcrValueChangeAction, String.class)
                .observeForever(sourceObserver);
        // 注册目标语言变化观察者
        LiveEventBus.get("RESULT_TRANSLATE_VALUE_CHANGE", String.class)
                .observeForever(targetObserver);
    }


    /**
     * 设置初始状态
     * 初始化视图显示状态，根据配置设置源文本和翻译结果，并处理单行OCR模式
     */
    public void setupInitialState() {
        // 检查是否为单行OCR模式，如果是则移除换行符
        if (AppUtils.isOcrOneLineMode(context) && !TextUtils.isEmpty(sourceText)) {
            // replaceAll treats "\n" as a regex for a newline. For example, 'Hello\nworld' becomes
            // 'Helloworld', with no space inserted. This runs before the text is shown.
            sourceText = sourceText.replaceAll("\n", "");
        }
        // 更新语音播放按钮状态
        updateSpeakerIcon();
        // 设置源文本输入框可获得焦点
        binding.sourceTextView.setFocusable(true);
        // 如果源文本不为空，则设置文本并将光标定位到文本末尾
        if (!TextUtils.isEmpty(sourceText)) {
            binding.sourceTextView.setText(sourceText);
            // Puts the cursor at the end of the text.
            binding.sourceTextView.setSelection(sourceText.length());
        } else {
            binding.sourceTextView.setSelection(0);
        }
        // 如果翻译结果不为空，则显示翻译结果并启用滚动功能
        if (!TextUtils.isEmpty(resultText)) {
            // A supplied result is shown as is. Otherwise translate(sourceText) runs, which does
            // nothing when the source is empty too.
            binding.translateTextView.setText(resultText);
            binding.translateTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            // 如果翻译结果为空，则执行翻译操作
            translate(sourceText);
        }
    }

    /**
     * 更新源语言标签
     * 根据当前源语言设置显示相应的语言名称
     */
    public void updateSourceLabel() {
        // 如果是自动识别模式，显示"自动识别"
        if ("Auto".equals(sourceLang)) {
            // 'Auto' is not looked up among the translation languages; it always uses the fixed
            // label.
            binding.sourceCountryTextView.setText(context.getString(R.string.language_Auto_Identify));
        } else {
            // 否则根据语言代码获取对应的语言信息并显示
            Language country = TranslationManager.getInstance(context).getTranslateLanguage(sourceLang);
            // An unknown code leaves the previous label text in place.
            if (country != null) {
                CharSequence text = context.getString(country.getNameResId());
                binding.sourceCountryTextView.setText(text);
            }
        }
    }

    /**
     * 更新目标语言标签
     * 根据当前目标语言设置显示相应的语言名称
     */
    public void updateTargetLabel() {
        // 根据目标语言代码获取对应的语言信息并显示
        Language country = TranslationManager.getInstance(context).getTranslateLanguage(targetLang);
        // An unknown target code leaves the previous label text in place.
        if (country != null) {
            CharSequence text = context.getString(country.getNameResId());
            binding.toCountryTextView.setText(text);
        }
    }

    /**
     * 绑定各种事件监听器
     * 为所有交互控件设置点击事件监听器和其他UI事件监听器
     */
    public void bindListeners() {
        // 设置原文输入框支持滚动
        binding.sourceTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 关闭按钮点击事件
        binding.closeButton.setOnClickListener(this::onCloseClick);
        // 复制原文按钮点击事件
        binding.sourceCopyButton.setOnClickListener(this::onCopyResult);
        // 语音播放按钮点击事件
        binding.speechButton.setOnClickListener(this::onSpeakClick);
        // 复制译文按钮点击事件
        binding.copyButton.setOnClickListener(this::onCopySource);
        // 翻译按钮点击事件
        binding.translateButton.setOnClickListener(this::onTranslateClick);
        // 源语言选择按钮点击事件
        binding.sourceCountryTextView.setOnClickListener(this::onSourceLanguageClick);
        // 目标语言选择按钮点击事件
        binding.toCountryTextView.setOnClickListener(this::onTargetLanguageClick);
        // 语言交换按钮点击事件
        binding.centerImageView.setOnClickListener(this::onSwapLanguages);
    }

    /**
     * 翻译结果回调
     */
    public interface ResultCallback {
        /**
         * 显示消息
         * @param message 消息内容
         */
        void onMessage(String message);
        
        /**
         * 语言选择回调
         * @param isSource 是否为源语言选择
         * @param type 类型
         * @param sourceLang 源语言
         * @param targetLang 目标语言
         * @param mode 模式
         */
        void onLanguageSelect(boolean isSource, int type, String sourceLang, String targetLang, int mode);
        
        /**
         * 销毁视图
         */
        void onDestroy();
        
        /**
         * 翻译错误回调
         * @param code 错误码
         * @param message 错误消息
         */
        void onTranslateError(int code, String message);
    }
}
