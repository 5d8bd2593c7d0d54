/*
 * Floating panel for choosing the source or target language of one of four flows, selected by mode
 * (0–3). initView inflates the layout, builds the list through initList and reloadLanguageList,
 * and sizes the panel. After that, tab clicks, the swap button, search text and list clicks update
 * sourceCode/targetCode, the labels and the adapter. In modes 0–2, choices are saved under
 * mode-specific preference keys and announced on LiveEventBus; mode 3 writes no preferences and
 * only posts on the two result events. Every close goes through dismiss(), which hands off to the
 * callback's onDestroy.
 */
package com.mg.translation.floatview;

import app.language.Language;
import app.language.LanguageNames;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.BaseConstants;
import com.mg.base.PreferenceHelper;
import com.mg.translation.R;
import com.mg.translation.TranslationManager;
import com.mg.translation.ocr.OcrFactory;

import translate.TranslatorFactory;
import com.mg.translation.adapter.LanguageAdapter2;
import com.mg.translation.databinding.TranslateBottomLayoutBinding;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.LanguageComparator;
import com.mg.translation.utils.ScreenUtils;
import com.mg.translation.utils.TranslateSettings;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 语言选择视图组件 - 负责语言选择界面的显示和交互
 * 功能：
 * 1. 提供语言列表选择功能
 * 2. 支持源语言和目标语言的切换
 * 3. 处理语言搜索和过滤功能
 * 4. 管理语言选择事件的回调处理
 */
public class LanguageSelectView extends BaseFloatLayout {
    
    // 核心组件变量
    private TranslateBottomLayoutBinding binding;
    /**
     * Created in initList, which the constructor reaches through initView, so it is non-null for
     * every later handler.
     */
    private LanguageAdapter2 adapter;
    
    // 语言数据列表
    private List<Language> allItems = new ArrayList<>();
    /**
     * Full sorted list for the current tab, without header rows. It stays null until the first
     * reloadLanguageList, which filterLanguages checks for; searches run over this list only.
     */
    private List<Language> filteredItems = null;
    /**
     * Clones of recently used languages, rebuilt on every reload. When non-empty, index 0 holds
     * the recent-section header row.
     */
    private final List<Language> recentItems = new ArrayList<>();
    
    // 当前选中的语言项
    private Language sourceItem;
    /**
     * Resolved from the codes by updateLanguageLabels or set directly from a clicked row;
     * onSwapClick reads the values from before the swap.
     */
    private Language targetItem;
    
    // 请求参数和配置
    private final Context context;
    /**
     * In modes 1 and 3 the source may be 'Auto', for which updateLanguageLabels builds its own
     * entry.
     */
    private String sourceCode;
    private String targetCode;
    /**
     * Pixels taken off the screen height by setViewWidthAndHeight; 0 selects a 30% reserve
     * instead.
     */
    private final int heightOffset;
    /**
     * Decides which list reloadLanguageList loads, which code the adapter highlights and which
     * preference key a click writes.
     */
    private boolean isSourceTab;
    private final LanguageSelectCallback callback;
    /**
     * Here it only picks the highlight colour of the active tab; it is also passed to the adapter.
     */
    private final boolean isProVersion;
    private boolean isEnglish;
    /**
     * Modes 0 and 2 list OCR languages on the source tab, while modes 1 and 3 list translation
     * languages on both tabs. Modes 0–2 each have their own preference keys; mode 3 has none.
     */
    private final int mode;


    public LanguageSelectView(Context context, boolean isSource, int heightOffset, int mode, String sourceCode, String targetCode, LanguageSelectCallback callback) {
        super(context);
        this.heightOffset = heightOffset;
        this.context = context;
        this.isSourceTab = isSource;
        this.mode = mode;
        this.sourceCode = sourceCode;
        this.targetCode = targetCode;
        this.callback = callback;
        Configuration config = context.getResources().getConfiguration();
        //检查系统的配置，当前是否为英文
        if (Locale.ENGLISH.getLanguage().equals(config.locale.getLanguage())) {
            isEnglish = true;
        }

        //检查包名，判断当前是否为专业版
        isProVersion = context.getPackageName().equals("com.newmg.yurao.pro");
        // Must run last, because it builds the list and labels from every field set above.
        initView();
    }

    /**
     * 目标语言标签点击事件处理
     * 切换到目标语言选择模式
     * @param view 点击的视图
     */

    private void onTargetTabClick(View view) {
        // Does nothing if the target tab is already active. The list is reloaded because the list
        // source and the recent section can differ per tab. setItems also restores allItems if a
        // search had swapped in a filtered list.
        if (isSourceTab) {
            isSourceTab = !isSourceTab;
            reloadLanguageList();
            adapter.setItems(allItems);
            updateLanguageLabels();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 源语言标签点击事件处理
     * 切换到源语言选择模式
     * @param view 点击的视图
     */

    private void onSourceTabClick(View view) {
        // Mirror of onTargetTabClick, for the source tab.
        if (!isSourceTab) {
            isSourceTab = !isSourceTab;
            reloadLanguageList();
            adapter.setItems(allItems);
            updateLanguageLabels();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 交换语言按钮点击事件处理
     * 实现源语言和目标语言的交换功能，并更新相关配置和界面
     * @param view 点击的视图
     */

    private void onSwapClick(View view) {
        String tmpLang = sourceCode;
        // Mode 3 skips the support checks and the preference writes. It swaps the codes and posts
        // both on the result events, which TranslateResultView observes. An 'Auto' source cannot
        // become a target, so in that case the swap is refused.
        if (mode == 3) {
            if ("Auto".equals(tmpLang)) {
                return;
            }
            sourceCode = targetCode;
            targetCode = tmpLang;
            LiveEventBus.get(AppConstants.resultOcrValueChangeAction, String.class).post(sourceCode);
            LiveEventBus.get("RESULT_TRANSLATE_VALUE_CHANGE", String.class).post(targetCode);
            // These calls use the items from before the swap: the old target becomes the source
            // (true) and the old source becomes the target (false). updateLanguageLabels later
            // resolves both items again from the swapped codes.
            TranslateUtils.setTranslateOption(context, targetItem.getKey(), true);
            TranslateUtils.setTranslateOption(context, sourceItem.getKey(), false);
            reloadLanguageList();
            adapter.setItems(allItems);
            // Clearing the search text fires filterLanguages with an empty query, which shows
            // allItems again.
            binding.editText.setText("");
            updateLanguageLabels();
            return;
        }
        // 交换后的源语言需要被当前OCR支持
        int position = TranslationManager.getInstance(context).indexOfOcrLanguage(targetCode, false);
        if (position == -1) {
            int type = PreferenceHelper.getInstance(context).getInt("ocr_type", 2);
            if (OcrFactory.createEngine(context, type) != null) {
                StringBuilder ocrTips = new StringBuilder();
                ocrTips.append(context.getString(R.string.ocr_no_support_tips_str)).append(" ")
                        .append(context.getString(targetItem.getNameResId())).append(",")
                        .append(context.getString(R.string.ocr_change_type_tips_str));
                showMessage(ocrTips.toString());
            }
            return;
        }
        // 交换后的目标语言需要被当前翻译引擎支持
        position = TranslationManager.getInstance(context).indexOfTranslateLanguage(sourceCode, false);
        if (position == -1) {
            int translateType = PreferenceHelper.getInstance(context).getInt("translate_type", 2);
            if (TranslatorFactory.create(context, translateType) != null) {
                StringBuilder tipsB = new StringBuilder();
                tipsB.append(context.getString(R.string.translate_no_support_tips_str)).append(" ").append(context.getString(sourceItem.getNameResId())).append(",").append(context.getString(R.string.translate_change_type_tips_str));
                showMessage(tipsB.toString());
            }
            return;
        }
        // The codes are swapped only after both checks pass, so an aborted swap leaves all state
        // untouched.
        sourceCode = targetCode;
        targetCode = tmpLang;
        // Each mode saves the swapped pair under its own keys and posts an empty string, not the
        // code, on its two events.
        switch (mode) {
            case 1:
                PreferenceHelper.getInstance(context).putString("text_source_country_language", sourceCode);
                PreferenceHelper.getInstance(context).putString("text_translate_country_language", targetCode);
                TranslateUtils.setTranslateOption(context, targetItem.getKey(), true);
                TranslateUtils.setTranslateOption(context, sourceItem.getKey(), false);
                LiveEventBus.get(AppConstants.textOcrValueChangeAction, String.class).post("");
                LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class).post("");
                break;
            case 0:
                PreferenceHelper.getInstance(context).putString("source_country_language", sourceCode);
                PreferenceHelper.getInstance(context).putString("translate_country_language", targetCode);
                LiveEventBus.get(AppConstants.sourceValueChangeAction, String.class).post("");
                LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class).post("");
                TranslateUtils.setTranslateOption(context, targetItem.getKey(), true);
                TranslateUtils.setTranslateOption(context, sourceItem.getKey(), false);
                break;
            case 2:
                PreferenceHelper.getInstance(context).putString("picture_source_country_language", sourceCode);
                PreferenceHelper.getInstance(context).putString("picture_translate_country_language", targetCode);
                TranslateUtils.setTranslateOption(context, targetItem.getKey(), true);
                TranslateUtils.setTranslateOption(context, sourceItem.getKey(), false);
                LiveEventBus.get(AppConstants.pictureOcrValueChangeAction, String.class).post("");
                LiveEventBus.get("PICTURE_TRANSLATE_VALUE_CHANGE", String.class).post("");
                break;
            default:
                break;
        }
        // Same refresh sequence as the mode 3 branch.
        reloadLanguageList();
        adapter.setItems(allItems);
        binding.editText.setText("");
        updateLanguageLabels();
    }

    /**
     * 返回按钮点击事件处理
     * 关闭语言选择页面
     * @param view 点击的视图
     */
    private void onBackClick(View view) {
        dismiss();
    }

    /**
     * 取消按钮点击事件处理
     * 关闭语言选择页面
     * @param view 点击的视图
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 空点击事件处理
     * 用于阻止事件传播
     * @param view 点击的视图
     */
    private static void onNoop(View view) {
    }

    private void showMessage(String message) {
        if (callback != null) {
            callback.onMessage(message);
        }
    }
    @Override
    public void dismiss() {
       // Closing is left entirely to the owner; nothing here removes the view. It is reached from
       // the Back/Settings keys and configuration changes in BaseFloatLayout, the close button,
       // taps outside the panel, and every completed selection.
       if (callback != null) {
           callback.onDestroy();
       }
    }

    /**
     * 更新语言标签显示
     * 根据当前模式和语言代码更新源语言和目标语言的显示文本
     */
    public void updateLanguageLabels() {
        // Modes 0 and 2 look up the source among OCR languages and the target among translation
        // languages. Modes 1 and 3 look up both among translation languages, with 'Auto' mapped to
        // an entry built here.
        switch (mode) {
            case 0:
                sourceItem = TranslationManager.getInstance(context).findOcrLanguage(sourceCode);
                targetItem = TranslationManager.getInstance(context).getTranslateLanguage(targetCode);
                break;
            case 1:
            case 3:
                if ("Auto".equals(sourceCode)) {
                    sourceItem = new Language("Auto", R.string.language_Auto_Identify, "auto");
                } else {
                    sourceItem = TranslationManager.getInstance(context).getTranslateLanguage(sourceCode);
                }
                targetItem = TranslationManager.getInstance(context).getTranslateLanguage(targetCode);
                break;
            case 2:
                sourceItem = TranslationManager.getInstance(context).findOcrLanguage(sourceCode);
                targetItem = TranslationManager.getInstance(context).getTranslateLanguage(targetCode);
            default:
                break;
        }


        // 更新列表与已选项
        if (isSourceTab) {
            // The adapter marks the row whose code equals the active tab's code.
            adapter.setCounty(sourceCode);
            adapter.notifyDataSetChanged();
            // 高亮顶部选中项
            binding.sourceTextView.setTextColor(ContextCompat.getColor(context, isProVersion ? R.color.color_5268FF : R.color.color_1aaafb));
            binding.toTextView.setTextColor(ContextCompat.getColor(context, R.color.color_262626));
        } else {
            adapter.setCounty(targetCode);
            adapter.notifyDataSetChanged();
            binding.toTextView.setTextColor(ContextCompat.getColor(context, isProVersion ? R.color.color_5268FF : R.color.color_1aaafb));
            binding.sourceTextView.setTextColor(ContextCompat.getColor(context, R.color.color_262626));
        }

        // 拼接名称
        String from = context.getString(sourceItem.getNameResId());
        // Auto-detect pairs get a suffix, the same one onLanguageSelected adds when such a source
        // is clicked.
        if (TranslateUtils.isAutoDetectPair(sourceItem)) {
            from += " (" + context.getString(R.string.auto_latin_str) + ")";
        }
        binding.sourceTextView.setText(from);
        binding.toTextView.setText(context.getString(targetItem.getNameResId()));
    }

    /**
     * 重新加载语言列表
     * 根据当前模式重新加载和排序语言列表
     */
    public void reloadLanguageList() {
        // The target tab always lists translation languages, and so does the source tab in modes 1
        // and 3. Only the source tab of modes 0 and 2 lists OCR languages.
        if (!isSourceTab || 1 == mode || 3 == mode) {
            filteredItems = TranslationManager.getInstance(context).getTranslateLanguages();
        } else {
            filteredItems = TranslationManager.getInstance(context).getOcrLanguages();
        }
        // Both lists are cleared in place rather than replaced, because allItems is the list
        // object the adapter was built with.
        recentItems.clear();
        allItems.clear();
        // Recent codes are kept separately for the source tab and the target tab.
        List<String> recentCodes = TranslateUtils.getTranslateLanguages(context, isSourceTab);
        // Sorts the returned list in place before recent entries are looked up in it.
        Collections.sort(filteredItems, new LanguageComparator(context));
        if (recentCodes != null) {
            for (String lang : recentCodes) {
                // indexOf matches through Language.equals; the probe sets only the key.
                Language language = new Language(lang, 0, "");
                int index = filteredItems.indexOf(language);
                if (index != -1) {
                    try {
                        // A clone keeps the recent entry a separate object from the one in the
                        // full list. If cloning throws, that language is simply left out of the
                        // recent section.
                        Language newLanguage = (Language) filteredItems.get(index).clone();
                        recentItems.add(newLanguage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Headers are added only when at least one recent code matched. Example: recent codes
            // [en, ja] that both match give [Recent header, en, ja, All header, …whole sorted
            // list], so those two languages appear twice. With no match, allItems is just the
            // sorted list.
            if (recentItems.size() > 0) {
                recentItems.add(0, new Language(context.getString(R.string.language_recently_tips_str)));
                allItems.addAll(recentItems);
                allItems.add(new Language(context.getString(R.string.language_all_tips_str)));
            }
        }
        allItems.addAll(filteredItems);
    }

    /**
     * 初始化语言列表
     * 重新加载语言列表并设置RecyclerView适配器，绑定点击事件
     */
    public void initList() {
        reloadLanguageList();
        // The adapter keeps this allItems instance, which is why reloadLanguageList refills it
        // instead of assigning a new list.
        adapter = new LanguageAdapter2(context, allItems, isProVersion, isEnglish);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The labels call into the adapter, so this must come after the adapter is created.
        updateLanguageLabels();

        // Tabs: source / target
        adapter.setOnItemClickListener(this::onLanguageSelected);
        binding.toTextView.setOnClickListener(this::onTargetTabClick);     // 目标语言按钮点击事件
        binding.sourceTextView.setOnClickListener(this::onSourceTabClick); // 源语言按钮点击事件

        // Center swap button
        binding.mainCenterView.setOnClickListener(this::onSwapClick);

    }

    /**
     * 初始化视图
     * 设置数据绑定、搜索框监听、点击事件和窗口尺寸
     */
    public void initView() {
        // Inflated with attachToRoot true, so the layout becomes this view's child; every later
        // step goes through binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.translate_bottom_layout, this, true);

        // 设置搜索框文本变化监听器，实现实时搜索过滤功能
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // 当搜索文本发生变化时，执行语言过滤
                filterLanguages(charSequence.toString());
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        
        // 区域点击处理
        binding.closeButton.setOnClickListener(this::onBackClick);
        // A tap on the area around the panel closes it.
        binding.rootLayout.setOnClickListener(this::onCancelClick);
        // The panel gets a do-nothing listener so it consumes taps that would otherwise fall
        // through to rootLayout and close the view.
        binding.rootContentLayout.setOnClickListener(LanguageSelectView::onNoop);

        // The list is built before sizing; setViewWidthAndHeight needs the layout params
        // rootContentLayout got from inflation.
        initList();
        setViewWidthAndHeight(context);
    }

    /**
     * 设置视图的宽度和高度
     * 根据当前屏幕方向和偏移量计算并设置对话框的尺寸
     * @param context 上下文对象
     */
    public void setViewWidthAndHeight(Context context) {
        int width;
        int height;
        // 判断屏幕的方向,1是垂直 2是平行
        final int orientation = context.getResources().getConfiguration().orientation;
        // Portrait uses the full screen width; landscape uses the configured secondary ratio.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = ScreenUtils.getScreenWidth(context);
        } else {
            width = (int) (ScreenUtils.getScreenWidth(context) * TranslateSettings.SECONDARY_THRESHOLD);
        }

        // 当上下预留距离为0，代表设置比例为0.3
        if (heightOffset == 0) {
            // For example, a 2000 px screen height gives 2000 − 600 = 1400; with heightOffset 300
            // it would be 1700.
            height = (int) (ScreenUtils.getScreenHeight(context) - ScreenUtils.getScreenHeight(context) * 0.3f);
        } else {
            height = ScreenUtils.getScreenHeight(context) - heightOffset;
        }
        ViewGroup.LayoutParams layoutParams = binding.rootContentLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        binding.rootContentLayout.setLayoutParams(layoutParams);
    }
    
    /**
     * 过滤语言列表
     * 根据搜索关键词过滤语言列表，支持按语言名称、语言代码和本地化名称进行模糊匹配
     * @param query 搜索关键词
     */
    public void filterLanguages(String query) {
        // filteredItems is null until the first reloadLanguageList.
        if (filteredItems == null) {
            return;
        }
        // 如果搜索关键词为空，则显示所有语言
        if (TextUtils.isEmpty(query)) {
            // An empty query restores allItems, including the recent section and the headers.
            adapter.setItems(allItems);
            adapter.notifyDataSetChanged();
            return;
        }

        List<Language> filteredList = new ArrayList<>();

        // 遍历所有语言，根据搜索关键词过滤
        for (Language language : filteredItems) {
            String itemName = context.getString(language.getNameResId());
            String itemCode = language.getCode();
            String native_name = language.getNativeName();
            
            // 按语言名称匹配（不区分大小写）
            if (itemName.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                filteredList.add(language);
                continue;
            } 
            
            // 按语言代码匹配（不区分大小写）
            if (itemCode != null && itemCode.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                filteredList.add(language);
                continue;
            }
            
            // 按本地化名称匹配（不区分大小写）
            if (TextUtils.isEmpty(native_name)) {
                native_name = LanguageNames.nativeNameOf(language.getCode());
                language.setNativeName(native_name);
            }
            if (native_name != null && native_name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                filteredList.add(language);
            }
        }
        
        // 更新适配器数据并刷新界面
        adapter.setItems(filteredList);
        adapter.notifyDataSetChanged();
    }


    /**
     * 处理语言选择事件
     * 当用户选择某个语言时，根据当前模式和标签页类型更新对应的语言设置
     * @param item 选中的语言项
     * @param position 在列表中的位置
     */
    public void onLanguageSelected(Language item, int position) {
        // 检查选中的语言项是否有效且是实际的语言项（非分类标题）
        if (item != null && TextUtils.isEmpty(item.getTitle())) {
            String name = context.getString(item.getNameResId());
            String lang = item.getKey();
            switch (mode) {
                case 0:
                    if (isSourceTab) {
                        // 选择源语言
                        sourceItem = item;
                        // The preference write and the event happen only when the code actually
                        // changes. The label, adapter update and dismiss below run even when the
                        // same language is clicked again.
                        if (lang != null && !lang.equals(sourceCode)) {
                            sourceCode = lang;
                            PreferenceHelper.getInstance(context).putString("source_country_language", sourceCode);
                            LiveEventBus.get(AppConstants.sourceValueChangeAction, String.class).post(sourceCode);
                            // 如果选择的是自动检测语言对，显示提示信息
                            if (TranslateUtils.isAutoDetectPair(item)) {
                                name += " (" + context.getString(R.string.auto_latin_str) + ")";
                                // 显示首次使用自动检测语言的提示（仅显示一次）
                                if (PreferenceHelper.getInstance(context).getBoolean(BaseConstants.googleAutoTips, true)) {
                                    PreferenceHelper.getInstance(context).putBoolean(BaseConstants.googleAutoTips, false);
                                    showMessage(context.getString(R.string.auto_latin_tips_str));
                                }
                            }
                        }
                        binding.sourceTextView.setText(name);
                    } else {
                        // 选择目标语言
                        targetItem = item;
                        if (lang != null && !lang.equals(targetCode)) {
                            targetCode = lang;
                            PreferenceHelper.getInstance(context).putString("translate_country_language", targetCode);
                            LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class).post(targetCode);
                        }
                        binding.toTextView.setText(name);
                    }
                    break;
                case 1:
                    if (isSourceTab) {
                        // 选择源语言
                        sourceItem = item;
                        if (lang != null && !lang.equals(sourceCode)) {
                            sourceCode = lang;
                            PreferenceHelper.getInstance(context).putString("text_source_country_language", sourceCode);
                            LiveEventBus.get(AppConstants.textOcrValueChangeAction, String.class).post(sourceCode);
                        }
                        binding.sourceTextView.setText(name);
                    } else {
                        // 选择目标语言
                        targetItem = item;
                        if (lang != null && !lang.equals(targetCode)) {
                            targetCode = lang;
                            PreferenceHelper.getInstance(context).putString("text_translate_country_language", targetCode);
                            LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class).post(targetCode);
                        }
                        binding.toTextView.setText(name);
                    }
                    break;
                case 2:
                    if (isSourceTab) {
                        // 选择源语言
                        sourceItem = item;
                        if (lang != null && !lang.equals(sourceCode)) {
                            sourceCode = lang;
                            PreferenceHelper.getInstance(context).putString("picture_source_country_language", sourceCode);
                            LiveEventBus.get(AppConstants.pictureOcrValueChangeAction, String.class).post(sourceCode);
                        }
                        binding.sourceTextView.setText(name);
                    } else {
                        // 选择目标语言
                        targetItem = item;
                        if (lang != null && !lang.equals(targetCode)) {
                            targetCode = lang;
                            PreferenceHelper.getInstance(context).putString("picture_translate_country_language", targetCode);
                            LiveEventBus.get("PICTURE_TRANSLATE_VALUE_CHANGE", String.class).post(targetCode);
                        }
                        binding.toTextView.setText(name);
                    }
                    break;
                // Mode 3 leaves sourceCode and targetCode unchanged and writes no preferences; the
                // new code travels only on the event.
                case 3:
                    if (isSourceTab) {
                        // 选择源语言，仅通知结果视图
                        sourceItem = item;
                        if (lang != null && !lang.equals(sourceCode)) {
                            LiveEventBus.get(AppConstants.resultOcrValueChangeAction, String.class).post(lang);
                        }
                        binding.sourceTextView.setText(name);
                    } else {
                        // 选择目标语言，仅通知结果视图
                        targetItem = item;
                        if (lang != null && !lang.equals(targetCode)) {
                            LiveEventBus.get("RESULT_TRANSLATE_VALUE_CHANGE", String.class).post(lang);
                        }
                        binding.toTextView.setText(name);
                    }
                    break;
                default:
                    break;

            }

            // 更新适配器中的当前选中语言
            adapter.setCounty(lang);
            // 设置翻译选项
            TranslateUtils.setTranslateOption(context, item.getKey(), isSourceTab);
            // 通知适配器数据已发生变化
            adapter.notifyDataSetChanged();
            // 关闭对话框
            dismiss();
        }
    }

    /**
     * 语言选择回调
     */
    public interface LanguageSelectCallback {
        /**
         * 显示消息
         * @param message 消息内容
         */
        void onMessage(String message);

        /**
         * 确认选择
         */
        void onConfirm();
        
        /**
         * 销毁视图
         */
        void onDestroy();
    }
}
