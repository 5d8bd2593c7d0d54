/*
 * Builds a floating settings panel for screen translation where the user picks the OCR engine,
 * translation engine, source and target languages, comic mode and how OCR results are shown.
 * Choices are saved in PreferenceHelper under keys such as ocr_type and translate_type,
 * TranslationManager is reloaded, and changes are posted on LiveEventBus channels. The panel
 * observes those same channels, so a post from here or from elsewhere re-reads the preferences and
 * refreshes its labels and spinner selections. Language pickers and tips go through the
 * SettingListener, and closing the panel only calls its onDestroy.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.language.Language;
import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.R;
import com.mg.translation.TranslationManager;
import com.mg.translation.adapter.OcrTypeAdapter;
import com.mg.translation.adapter.TranslateTypeAdapter2;
import com.mg.translation.databinding.CommonSettingViewBinding;
import com.mg.translation.ocr.vo.OcrTypeVO;
import com.mg.translation.translate.vo.TranslateTypeVO;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.ScreenUtils;
import com.mg.translation.utils.TranslateSettings;
import com.mg.translation.utils.TranslateUtils;

import java.util.List;

public class TranslationSettingView extends BaseFloatLayout {
    private final CommonSettingViewBinding binding;
    private List<OcrTypeVO> ocrTypes;
    private List<TranslateTypeVO> translateTypes;
    /**
     * Set by setupOtherViews when the OCR and translate sections are hidden; setViewWidthAndHeight
     * reads it to pick the landscape height.
     */
    private boolean hideExtras;
    private final SettingListener listener;
    private final Context context;
    public TranslationSettingView(Context context,SettingListener listener) {
        super(context);
        this.context =context;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, com.mg.translation.R.layout.translation_common_setting_view, this, true);
        initViews();
        // Runs after initViews has installed the spinner listeners. Those listeners act only when
        // the selected flag differs from the stored type, so selecting the stored values here
        // writes nothing.
        refreshAll();
        setupOtherViews();
        // Must come after setupOtherViews, because the landscape height depends on hideExtras,
        // which that call sets.
        setViewWidthAndHeight(context);
        registerObservers();
    }

    /**
     * Host callbacks. openLanguageDialog gets isOcr true for the source side and false for the
     * target, type is 0 at both call sites, and top is rootLayout's top within its parent. The
     * stored source and target codes are passed as well and are null when unset.
     */
    public interface SettingListener{
        void showTips(String tips);
        void openLanguageDialog(boolean isOcr, int type, String sourceCode,String targetCode,int top);
        void onDestroy();
    }

    /**
     * Opens the target-side picker with both stored codes; with no listener a click does nothing.
     */
    private void onTargetLanguageClick(View v) {
        if (listener != null){
            int top =  binding.rootLayout.getTop();
            Logger.d("top:"+top);
            String sourceCode = PreferenceHelper.getInstance(context).getString("source_country_language",null);
            String targetCode = PreferenceHelper.getInstance(context).getString("translate_country_language",null);
            listener.openLanguageDialog(false, 0,sourceCode,targetCode,top);
        }
    }

    /**
     * Saves the switch state at once; initViews seeds the switch from the same setting.
     */
    private void onAutoSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.setOcrComicMode(context,isChecked);
    }

    /**
     * The content area and the close button both end in dismiss.
     */
    private void onLeftButtonClick(View v) {
        dismiss();
    }

    private void onRightButtonClick(View v) {
        dismiss();
    }

    private void onSourceCountryChanged(String sourceCountry) {
        refreshSourceLanguage();
    }

    private void onTranslateCountryChanged(String s) {
        refreshTranslateLanguage();
    }

    private void onTranslateTypeChanged(String s) {
        refreshTranslateTypeSelection();
    }

    /**
     * An OCR engine change can change which source language is resolved, so the source label is
     * refreshed along with the spinner.
     */
    private void onOcrTypeChanged(String s) {
        refreshOcrSelection();
        refreshSourceLanguage();
    }

    private void onSourceLanguageClick(View v) {
        if (listener != null){
            int top =  binding.rootLayout.getTop();
            String sourceCode = PreferenceHelper.getInstance(context).getString("source_country_language",null);
            String targetCode = PreferenceHelper.getInstance(context).getString("translate_country_language",null);
            listener.openLanguageDialog(true, 0,sourceCode,targetCode,top);
        }
    }

    /**
     * Only notifies the listener; without one the panel stays where it is.
     */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDestroy();
        }
    }

    /**
     * Observers are held in fields so the exact same instances can be removed in
     * onDetachedFromWindow.
     */
    private final Observer<String> sourceCountryObserver = (sourceCountry) -> onSourceCountryChanged(sourceCountry);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Channel names here must match those in registerObservers, or the observer stays
        // subscribed after detach.
        LiveEventBus.get(AppConstants.sourceValueChangeAction,String.class).removeObserver(sourceCountryObserver);
        LiveEventBus.get("TRANSLATE_VALUE_CHANGE",String.class).removeObserver(translateCountryObserver);
        LiveEventBus.get(AppConstants.ocrTypeChangeAction,String.class).removeObserver(ocrTypeObserver);
        LiveEventBus.get("TRANSLATE_TYPE_CHANGE",String.class).removeObserver(translateTypeObserver);
    }

    private final Observer<String> translateCountryObserver = (sourceLanguage) -> onTranslateCountryChanged(sourceLanguage);
    private final Observer<String> translateTypeObserver = (type) -> onTranslateTypeChanged(type);
    private final Observer<String> ocrTypeObserver = (type) -> onOcrTypeChanged(type);

    /**
     * observeForever delivers regardless of any lifecycle, so each registration is paired with a
     * removal in onDetachedFromWindow.
     */
    public void registerObservers() {
        LiveEventBus.get(AppConstants.sourceValueChangeAction,String.class).observeForever(sourceCountryObserver);
        LiveEventBus.get("TRANSLATE_VALUE_CHANGE",String.class).observeForever(translateCountryObserver);
        LiveEventBus.get(AppConstants.ocrTypeChangeAction,String.class).observeForever(ocrTypeObserver);
        LiveEventBus.get("TRANSLATE_TYPE_CHANGE",String.class).observeForever(translateTypeObserver);
    }

    public void initViews() {
        binding.translationSourceLayout.setOnClickListener(v -> onSourceLanguageClick(v));
        binding.translationToLayout.setOnClickListener(v -> onTargetLanguageClick(v));
        binding.comicSwitch.setChecked(AppUtils.isOcrComicMode(context));
        binding.comicSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoSwitchChanged(buttonView, isChecked));
        // Kept in a field because the selection listener maps spinner positions back through this
        // list.
        ocrTypes = TranslationManager.getInstance(context.getApplicationContext()).getOcrTypes();
        int layoutId = com.mg.translation.R.layout.spanner_item_view;
        ArrayAdapter<OcrTypeVO> adapter = new OcrTypeAdapter(context,layoutId, ocrTypes);
        // The same item layout serves both the closed spinner and its dropdown.
        adapter.setDropDownViewResource(layoutId);
        binding.ocrTypeSpinner.setAdapter(adapter);
        binding.ocrTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The size check ignores a position past the end of the list, and a null entry is
                // skipped.
                if (ocrTypes != null && ocrTypes.size() > position){
                    OcrTypeVO vo = ocrTypes.get(position);
                    if (vo == null) return;

                    int type = vo.getFlag();
                    String str= vo.getName();
                    // Acts only when the flag differs from the stored type (default 2 when unset),
                    // so reselecting the current engine does nothing.
                    if (type != PreferenceHelper.getInstance(context).getInt("ocr_type", 2)){//和原来的不一致

                        // The new type is saved before TranslationManager is reloaded, and the
                        // language checks below run against the reloaded manager.
                        PreferenceHelper.getInstance(context).putInt("ocr_type", type);//设置切换后的翻译方式
                        TranslationManager.getInstance(context).reload();

                        //更新源语言
                        final String sourceCountry = PreferenceHelper.getInstance(context).getString("source_country_language", null);

                        // An index of -1 means the stored source code is not among the OCR
                        // languages. The tip uses the label as it still reads, before any refresh.
                        // Then the language findOcrLanguage returns for that code, if any, has its
                        // key stored and posted on the source channel, which makes
                        // refreshSourceLanguage update the label.
                        if (TranslationManager.getInstance(context.getApplicationContext()).indexOfOcrLanguage(sourceCountry, false) == -1) {//目前的语言不存在
                            if (listener != null){
                                listener.showTips(context.getString(com.mg.translation.R.string.ocr_no_support_tips_str)+" " +binding.translationSourceTextView.getText().toString());
                            }
                            Language language = TranslationManager.getInstance(context.getApplicationContext()).findOcrLanguage(sourceCountry);

                            if (language != null) {
                                PreferenceHelper.getInstance(context).putString("source_country_language", language.getKey());
                                LiveEventBus.get(AppConstants.sourceValueChangeAction, String.class).post(language.getKey());
                            }
                        }

                        // Posted last, after the type and any source replacement are stored; this
                        // panel's ocrTypeObserver then refreshes the spinner and source label.
                        LiveEventBus.get(AppConstants.ocrTypeChangeAction, String.class).post(str);

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //翻译方式
        translateTypes = TranslationManager.getInstance(context.getApplicationContext()).getTranslateTypes();
        ArrayAdapter<TranslateTypeVO> adapter1 = new TranslateTypeAdapter2(context,layoutId,translateTypes);
        adapter1.setDropDownViewResource(layoutId);
        binding.translationTypeSpinner.setAdapter(adapter1);
        binding.translationTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (translateTypes != null && translateTypes.size() > position){
                    Logger.d("==========onItemClick========"+position);
                    TranslateTypeVO vo = translateTypes.get(position);
                    if (vo == null) return;
                    // When isVip() is false the choice is refused: a tip is shown and the spinner
                    // returns to the stored type, so the preference keeps its old value.
                    if (!vo.isVip()){
                        if (listener != null){
                            listener.showTips(context.getString(com.mg.translation.R.string.vip_sub_ai_tip_str));//如果不是VIp，不能选择
                        }
                        refreshTranslateTypeSelection();
                        return;
                    }

                    int type = vo.getFlag();
                    String str= vo.getName();

                    // Default 2 applies when no translate type has been stored yet.
                    if (type != PreferenceHelper.getInstance(context).getInt("translate_type", 2)){//和原来的不一致
                        Logger.d("============翻译方式放生改变"+str);
                        PreferenceHelper.getInstance(context).putInt("translate_type", type);
                        TranslationManager.getInstance(context).reload();
                        //如果之前的翻译方式，不支持这种语言，那么更改为其他的方式
                        String translateCountrycode = PreferenceHelper.getInstance(context).getString("translate_country_language", null);
                        //重新查看目标语言是不是合适
                        if (TranslationManager.getInstance(context.getApplicationContext()).indexOfTranslateLanguage(translateCountrycode,false) == -1){
                            // The stored target code was checked against the reloaded manager's
                            // translate languages. The tip combines the engine name with the label
                            // still showing the old target.
                            if (listener != null){
                                listener.showTips(str+" "+ context.getString(R.string.translate_unknow_tips)+ " " +binding.translationToTextView.getText().toString());
                            }
                            // The language getTranslateLanguage returns for the old code, if any,
                            // becomes the new stored target and is posted on
                            // TRANSLATE_VALUE_CHANGE, which refreshes this panel's target label.
                            Language language = TranslationManager.getInstance(context.getApplicationContext()).getTranslateLanguage(translateCountrycode);


                            if (language != null){
                                PreferenceHelper.getInstance(context).putString("translate_country_language",language.getKey());
                                LiveEventBus.get("TRANSLATE_VALUE_CHANGE",String.class).post(language.getKey());
                            }
                        }

                        //文本翻译
                        String textTranslateCountrycode = PreferenceHelper.getInstance(context).getString("text_translate_country_language", null);
                        //重新查看目标语言是不是合适
                        if (TranslationManager.getInstance(context.getApplicationContext()).indexOfTranslateLanguage(textTranslateCountrycode,false) == -1){
                            // The same check-and-replace runs for the text translation target, the
                            // text source and the picture translation target, each stored under
                            // its own key and posted on its own channel.
                            Language language = TranslationManager.getInstance(context.getApplicationContext()).getTranslateLanguage(textTranslateCountrycode);
                            if (language != null){
                                PreferenceHelper.getInstance(context).putString("text_translate_country_language",language.getKey());
                                LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE",String.class).post(language.getKey());
                            }
                        }

                        //文本翻译
                        String textSourceCountrycode = PreferenceHelper.getInstance(context).getString("text_source_country_language", null);
                        //重新查看目标语言是不是合适
                        if (TranslationManager.getInstance(context.getApplicationContext()).indexOfTranslateLanguage(textSourceCountrycode,false) == -1){
                            Language language = TranslationManager.getInstance(context.getApplicationContext()).getTranslateLanguage(textSourceCountrycode);
                            if (language != null){
                                PreferenceHelper.getInstance(context).putString("text_source_country_language",language.getKey());
                                // The text source replacement is posted on
                                // textOcrValueChangeAction rather than on a text-specific channel
                                // name.
                                LiveEventBus.get(AppConstants.textOcrValueChangeAction,String.class).post(language.getKey());
                            }
                        }

                        //图片翻译
                        String pictureTranslateCountrycode = PreferenceHelper.getInstance(context).getString("picture_translate_country_language", null);
                        //重新查看目标语言是不是合适
                        if (TranslationManager.getInstance(context.getApplicationContext()).indexOfTranslateLanguage(pictureTranslateCountrycode,false) == -1){
                            Language language = TranslationManager.getInstance(context.getApplicationContext()).getTranslateLanguage(pictureTranslateCountrycode);
                            if (language != null){
                                PreferenceHelper.getInstance(context).putString("picture_translate_country_language",language.getKey());
                                LiveEventBus.get("PICTURE_TRANSLATE_VALUE_CHANGE",String.class).post(language.getKey());
                            }
                        }

                        // Posted after every language code is settled; this panel's
                        // translateTypeObserver then re-selects the spinner from the stored type.
                        LiveEventBus.get("TRANSLATE_TYPE_CHANGE",String.class).post(str);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Only positions 0 and 1 are used from this array's entries.
        String[] lines = context.getResources().getStringArray(com.mg.translation.R.array.translate_ocr_training_data_entries);
        ArrayAdapter adapter2 = new ArrayAdapter<>(context,layoutId,lines);
        adapter2.setDropDownViewResource(layoutId);
        binding.resultTypeSpinner.setAdapter(adapter2);
        String type = AppUtils.getOcrResultShowMode(context);
        // Stored mode "0" selects position 0; any other stored value selects position 1.
        if (type.equals("0")){
            binding.resultTypeSpinner.setSelection(0);
        }else {
            binding.resultTypeSpinner.setSelection(1);
        }
        binding.resultTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores "0" and every other position stores "1", matching the initial
                // selection above.
                if (position == 0){
                    AppUtils.setOcrResultShowMode(context,"0");
                }else {
                    AppUtils.setOcrResultShowMode(context,"1");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setViewWidthAndHeight(Context context){
        int orientation = context.getResources().getConfiguration().orientation;
        int width ;
        int height ;
        // Portrait takes PRIMARY_THRESHOLD of the screen width and wraps the height. Landscape
        // takes SECONDARY_THRESHOLD of the width and, unless extras are hidden or the device is a
        // tablet, a fixed share of screen height: for example, 1080 px tall gives
        // (int)(1080*0.85f) = 918 px.
        if (orientation == Configuration.ORIENTATION_PORTRAIT){//Vertical screen
            width = (int)(ScreenUtils.getScreenWidth(context)* TranslateSettings.PRIMARY_THRESHOLD);
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else {//横屏
            width = (int)(ScreenUtils.getScreenWidth(context)*TranslateSettings.SECONDARY_THRESHOLD);
            if (hideExtras || AppUtils.isTablet(this.context)){
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }else {
                height =   (int)(ScreenUtils.getScreenHeight(context)*0.85f);
            }
        }

        ViewGroup.LayoutParams params = binding.rootLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        // Setting the params back is what applies the new size to rootLayout.
        binding.rootLayout.setLayoutParams(params);
    }

    /**
     * Re-reads all four stored choices and updates labels and spinners from them.
     */
    public void refreshAll() {
        refreshSourceLanguage();
        refreshTranslateLanguage();
        refreshOcrSelection();
        refreshTranslateTypeSelection();
    }

    public void refreshOcrSelection() {
        int type = PreferenceHelper.getInstance(context).getInt("ocr_type",2);
        // indexOfOcrType maps the stored flag (default 2) to a spinner position.
        int ocrIndex = TranslationManager.getInstance(context.getApplicationContext()).indexOfOcrType(type);
        binding.ocrTypeSpinner.setSelection(ocrIndex);
    }

    public void refreshSourceLanguage(){
        String sourceCountry = PreferenceHelper.getInstance(context).getString("source_country_language",null);
        Language language = TranslationManager.getInstance(context).findOcrLanguage(sourceCountry);
        // When the stored code resolves to no language, the label keeps its previous text.
        if (language != null){
            String languageStr = context.getString(language.getNameResId());
            // Auto-detect pairs get the auto_latin_str text appended in parentheses after the
            // language name.
            if (TranslateUtils.isAutoDetectPair(language)){
                languageStr = languageStr +" ("+ context.getString(com.mg.translation.R.string.auto_latin_str) +")";
            }
            binding.translationSourceTextView.setText(languageStr);
        }
    }

    public void refreshTranslateLanguage(){
        String translateCode = PreferenceHelper.getInstance(context).getString("translate_country_language",null);
        Language language = TranslationManager.getInstance(context).getTranslateLanguage(translateCode);
        // As with the source, an unresolved code leaves the current target label unchanged.
        if (language != null){
            String languageStr = context.getString(language.getNameResId());
            binding.translationToTextView.setText(languageStr);
        }
    }

    //刷新当前的翻译方式
    public void refreshTranslateTypeSelection() {
        int type = PreferenceHelper.getInstance(context).getInt("translate_type",2);
        // indexOfTranslateType maps the stored flag (default 2) to a spinner position.
        int translateTypeIndex = TranslationManager.getInstance(context.getApplicationContext()).indexOfTranslateType(type);
        binding.translationTypeSpinner.setSelection(translateTypeIndex);
    }

    public void setupOtherViews() {
        binding.contentLayout.setOnClickListener(v -> onLeftButtonClick(v));
        binding.closeBtn.setOnClickListener(v -> onRightButtonClick(v));

        // The OCR and translate sections are only shown in the listed app packages
        if (!context.getPackageName().equals("com.mg.yurao") && !context.getPackageName().equals("com.mg.yurao.google")
                && !context.getPackageName().equals("com.screen.translate.google")) {
            // hideExtras also makes the landscape height wrap its content in
            // setViewWidthAndHeight.
            hideExtras = true;
            binding.ocrLayout.setVisibility(View.GONE);
            binding.translateLayout.setVisibility(View.GONE);
        }
    }
}
