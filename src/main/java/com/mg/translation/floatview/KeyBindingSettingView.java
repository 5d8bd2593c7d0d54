/*
 * Floating settings panel where the user picks which of five translation actions runs on a single
 * click, a double click and a long click of the float key. The constructor builds one shared
 * option list and gives each of three spinners an adapter over it. Each spinner's listener writes
 * the chosen option's value to PreferenceHelper under its own key. The constructor then restores
 * each spinner's selection from those same keys. The close button, a tap on contentLayout and a
 * configuration change all end in the callback's onDestroy, and the host is left to remove the
 * view.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.mg.base.PreferenceHelper;
import com.mg.translation.R;
import com.mg.translation.adapter.KeyVoAdapter;
import com.mg.translation.databinding.FloatSettingViewBinding;
import com.mg.translation.vo.KeyVo;

import java.util.ArrayList;
import java.util.List;

public class KeyBindingSettingView extends BaseFloatLayout {


    /**
     * One list shared by all three spinner adapters and by indexOfKey; it must be filled before
     * the adapters are built, and the constructor's call order ensures this.
     */
    private final List<KeyVo> keyItems = new ArrayList<>();
    private final KeySettingCallback callback;

    private final Context context;
    private final FloatSettingViewBinding binding;


    /**
     * Host hook that every close path in this view reaches; the view never removes itself from its
     * parent.
     */
    public interface KeySettingCallback {
        void onDestroy();
    }


    public KeyBindingSettingView(Context ctx, KeySettingCallback callback) {
        super(ctx);
        this.callback = callback;
        this.context = ctx;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = (FloatSettingViewBinding) DataBindingUtil.inflate(inflater, R.layout.translation_float_setting_view, this, true);

        // Order matters: items first so the adapters see them, then the adapters, and only then
        // setSelection, which needs an adapter that already holds the items.
        loadKeyItems();
        setupListeners();
        restoreSelections();

        setConfigRatioWidth(ctx, binding.rootLayout);

    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private static void onResetClick(View view) {
        // 防止点击穿透事件
    }

    @Override
    public void dismiss() {
        // With a null callback this does nothing and the panel stays visible.
        if (callback != null) {
            callback.onDestroy();
        }
    }

    /**
     * Maps a stored action value to a spinner position by looking it up in keyItems, returning 0
     * for an empty list or a value that is not found.
     */
    public int indexOfKey(int key) {
        if (keyItems == null || keyItems.size() == 0) {
            return 0;
        }
        // The probe has an empty label and icon 1, so indexOf finds a match only if KeyVo equality
        // compares the value and ignores those fields.
        KeyVo vo = new KeyVo("", key, 1);
        int i = keyItems.indexOf(vo);
        if (i != -1) {
            return i;
        }
        // A stored value that matches no option falls back to position 0, the first option.
        return 0;
    }

    public void loadKeyItems() {
        // Clearing first keeps repeated calls from adding the five entries twice.
        keyItems.clear();
        // Values 0 to 4 equal their list positions, so a stored value of 3 selects index 3; every
        // entry uses the same icon.
        keyItems.add(new KeyVo(context.getString(R.string.function_full_translate_str), 0, R.mipmap.long_area_icon));
        keyItems.add(new KeyVo(context.getString(R.string.function_area_translate_str), 1, R.mipmap.long_area_icon));
        keyItems.add(new KeyVo(context.getString(R.string.function_menu_translate_str), 2, R.mipmap.long_area_icon));
        keyItems.add(new KeyVo(context.getString(R.string.function_auto_translate_str), 3, R.mipmap.long_area_icon));
        keyItems.add(new KeyVo(context.getString(R.string.setting_long_subtit_translate_str), 4, R.mipmap.long_area_icon));
    }

    /**
     * 恢复选择
     */
    public void restoreSelections() {

        // When nothing is stored yet, the defaults 0, 3 and 2 select positions 0, 3 and 2 in the
        // three spinners.
        int clickAction = PreferenceHelper.getInstance(context).getInt("FLOAT_KEY_CLICK_VALUE", 0);
        binding.clickTypeSpinner.setSelection(indexOfKey(clickAction));

        int doubleClickAction = PreferenceHelper.getInstance(context).getInt("FLOAT_KEY_DOUBLE_CLICK_VALUE", 3);
        binding.doubleClickTypeSpinner.setSelection(indexOfKey(doubleClickAction));

        int longClickAction = PreferenceHelper.getInstance(context).getInt("FLOAT_KEY_LONG_CLICK_VALUE", 2);
        binding.longClickTypeSpinner.setSelection(indexOfKey(longClickAction));
    }


    /**
     * 监听
     */
    public void setupListeners() {

        binding.closeButton.setOnClickListener(this::onConfirmClick);
        binding.contentLayout.setOnClickListener(this::onCancelClick);

        binding.rootLayout.setOnClickListener(KeyBindingSettingView::onResetClick);

        int layoutId = R.layout.key_item_view;
        // Each spinner gets its own adapter, but all three read the same keyItems list.
        ArrayAdapter<KeyVo> clickAdapter = new KeyVoAdapter(context, layoutId, keyItems);
        clickAdapter.setDropDownViewResource(layoutId);
        binding.clickTypeSpinner.setAdapter(clickAdapter);
        binding.clickTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Guards against a position past the end of the list before indexing into it.
                if (keyItems.size() <= i) {
                    return;
                }
                KeyVo keyVo = keyItems.get(i);
                if (keyVo == null) {
                    return;
                }
                // Stores the option's value rather than its position, under the key that
                // restoreSelections reads back.
                PreferenceHelper.getInstance(context).putInt("FLOAT_KEY_CLICK_VALUE", keyVo.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayAdapter<KeyVo> doubleClickAdapter = new KeyVoAdapter(context, layoutId, keyItems);
        doubleClickAdapter.setDropDownViewResource(layoutId);
        binding.doubleClickTypeSpinner.setAdapter(doubleClickAdapter);
        // Same flow as the single-click spinner, writing to the double-click key.
        binding.doubleClickTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (keyItems.size() <= i) {
                    return;
                }
                KeyVo keyVo = keyItems.get(i);
                if (keyVo == null) {
                    return;
                }
                PreferenceHelper.getInstance(context).putInt("FLOAT_KEY_DOUBLE_CLICK_VALUE", keyVo.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<KeyVo> longClickAdapter = new KeyVoAdapter(context, layoutId, keyItems);
        longClickAdapter.setDropDownViewResource(layoutId);
        binding.longClickTypeSpinner.setAdapter(longClickAdapter);

        // Same flow again, writing to the long-click key.
        binding.longClickTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (keyItems.size() <= i) {
                    return;
                }
                KeyVo keyVo = keyItems.get(i);
                if (keyVo == null) {
                    return;
                }
                PreferenceHelper.getInstance(context).putInt("FLOAT_KEY_LONG_CLICK_VALUE", keyVo.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * The panel is closed rather than laid out again, because the width from setConfigRatioWidth
     * is applied only in the constructor.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (callback != null) {
            callback.onDestroy();
        }
    }
}
