/*
 * Builds the floating window settings screen from XML and wires its preferences. Three rows pick
 * what a single tap, a double tap and a long press do: each opens a KeySelectDialog for its type
 * (1, 2, 3), and the row summaries are refreshed when a "KEY_TYPE_CHANGE" event arrives on
 * LiveEventBus. Alpha, size, edge snapping and auto hide only send a local broadcast naming the
 * changed setting. The auto interval caps the result interval, and the one-line switch mirrors its
 * state into a separate PreferenceHelper key.
 */
package com.mg.yurao.module.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.yurao.R;
import com.mg.yurao.pop.KeySelectDialog;
import com.mg.yurao.utils.PremiumAdHelper;

public class FloatSettingsFragment extends PreferenceFragmentCompat
{
    private Preference clickModePref;
    private Preference doubleClickModePref;
    private Preference longClickModePref;
    /**
     * Holds at most one open selection dialog. A new request dismisses the old one first.
     */
    private KeySelectDialog floatDialog;


    /**
     * Returning false marks the click as not consumed, so the preference's default click handling
     * still runs after the dialog opens.
     */
    private boolean onClickModePrefClick(Preference preference)
    {
        showClickTypeDialog(1);
        return false;
    }

    private boolean onDoubleClickModePrefClick(Preference preference)
    {
        showClickTypeDialog(2);
        return false;
    }

    private boolean onLongClickModePrefClick(Preference preference)
    {
        showClickTypeDialog(3);
        return false;
    }

    private void onKeyTypeChanged(String s)
    {
        refreshSummaries();
    }


    private boolean onAppVersionClick(Preference pref)
    {
        PremiumAdHelper.showRateUs((AppCompatActivity) requireActivity());
        return true;
    }

    /**
     * The broadcast carries no extras; only its action tells receivers which setting changed.
     */
    private boolean onFloatAlphaChanged(Preference preference, Object v) {
        if (v instanceof Integer) {
            int value = (int) v;
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("ACTION_FLOAT_ALPHA"));
        }
        return true;
    }

    /**
     * The result interval may never exceed the auto interval. For example, with result at 800 and
     * auto set to 500, the result seekbar's max becomes 500, the stored result time is cut to 500,
     * and its summary is updated.
     */
    private boolean onAutoSpaceTimeChanged(SeekBarPreference pref,SeekBarPreference nextPref ,Preference preference, Object v) {

        // The summary is built from v before the type check, so it is updated for any value type.
        pref.setSummary(v+requireContext().getString(R.string.m_s_str));
        if (v instanceof Integer) {
            int value = (int) v;
            nextPref.setMax(value);
            if(AppUtils.getResultSpaceTime(requireContext()) > value)
            {
                AppUtils.setResultSpaceTime(requireContext(), value);
                nextPref.setSummary(AppUtils.getResultSpaceTime(requireContext())+requireContext().getString(R.string.m_s_str));
            }
        }
        return true;
    }

    private boolean onResultSpaceTimeChanged(SeekBarPreference pref, Preference preference, Object v) {

        pref.setSummary(v+requireContext().getString(R.string.m_s_str));
        return true;
    }

    public FloatSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores hideTitle=false in the arguments; the shown code never reads it.
     */
    public static FloatSettingsFragment newInstance() {
        FloatSettingsFragment fragment = new FloatSettingsFragment();
        Bundle args = new Bundle();
        boolean hideTitle = false;
        args.putBoolean("hideTitle", hideTitle);
        fragment.setArguments(args);
        return fragment;
    }

    private void showClickTypeDialog(int type) {
        if (floatDialog != null) {
            floatDialog.dismiss();
            floatDialog = null;
        }
        floatDialog = new KeySelectDialog(requireActivity(), R.style.re_transparent_dialog,type);

        floatDialog.show();
    }



    /**
     * Maps stored action codes 0 to 4 to their labels. Any other value gives an empty summary.
     */
    public String getClickTypeLabel(int clickValue) {
        switch (clickValue) {
            case 0:
                return getString(R.string.click_mode_none);
            case 1:
                return getString(R.string.click_mode_screenshot);
            case 2:
                return getString(R.string.click_mode_screencapture_translate);
            case 3:
                return getString(R.string.click_mode_image_translate);
            case 4:
                return getString(R.string.click_mode_text_translate);
            default:
                return "";
        }
    }

    // 刷新三个选项的 description 显示
    public void refreshSummaries() {
        int clickValue = PreferenceHelper.getInstance(requireContext()).getInt("FLOAT_KEY_CLICK_VALUE", 0);
        clickModePref.setSummary(getClickTypeLabel(clickValue));
        int doubleClickValue = PreferenceHelper.getInstance(requireContext()).getInt("FLOAT_KEY_DOUBLE_CLICK_VALUE", 3);
        Logger.debug("============curDoubleClickType:" + doubleClickValue);
        doubleClickModePref.setSummary(getClickTypeLabel(doubleClickValue));
        int longClickValue = PreferenceHelper.getInstance(requireContext()).getInt("FLOAT_KEY_LONG_CLICK_VALUE", 2);
        longClickModePref.setSummary(getClickTypeLabel(longClickValue));
    }

    // 绑定点击事件
    public void bindPreferences() {
        clickModePref = findPreference("key_click_mode");
        doubleClickModePref = findPreference("key_double_click_mode");
        longClickModePref = findPreference("float_key_long_click_str");
        refreshSummaries();
        // 设置点击事件
        clickModePref.setOnPreferenceClickListener(preference -> onClickModePrefClick(preference));


        // 双击时选项弹窗
        doubleClickModePref.setOnPreferenceClickListener(preference -> onDoubleClickModePrefClick(preference));


        // 长按时选项弹窗
        longClickModePref.setOnPreferenceClickListener(preference -> onLongClickModePrefClick(preference));

        // 监听 LiveEventBus，当某个类型的选择变化时刷新
        LiveEventBus.get("KEY_TYPE_CHANGE", String.class).observe(this, value -> onKeyTypeChanged(value));
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.float_settings, rootKey);

        // If either hidden row is missing, the null result throws, the exception is caught and
        // logged, and the app version listener is never attached.
        try {
            findPreference("key_ocr_one_line_mode").setVisible(false);
            findPreference("key_hide_background_mode").setVisible(false);
            Preference appVersionPref = findPreference("app_version");
            if (appVersionPref != null) {
                appVersionPref.setOnPreferenceClickListener(preference -> onAppVersionClick(preference));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SeekBarPreference alphaPref = findPreference("key_float_alpha");
        // 值改变时发送广播
        alphaPref.setOnPreferenceChangeListener((preference, o) -> onFloatAlphaChanged(preference, o));

        SeekBarPreference sizePref = findPreference("key_float_size");
        // 值改变时发送广播
        sizePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object v) {
                if (v instanceof Integer) {
                    int value = (int) v;
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("ACTION_FLOAT_SIZE"));
                }
                return true;
            }
        });


        // Edge snapping and auto hide follow the alpha pattern: a null value is accepted with no
        // broadcast, and a Boolean sends its own action.
        SwitchPreference oClipPref = findPreference("key_float_tiebian");
        // 值改变时发送广播
        oClipPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object v) {
                if (v == null) return true;
                if (v instanceof Boolean) {
                    boolean value = (boolean) v;
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("ACTION_FLOAT_AUTO_ALIGN"));
                }
                return true;
            }
        });


        SwitchPreference oHiddePref = findPreference("key_float_hidde");
        // 值改变时发送广播
        oHiddePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object v) {
                if (v == null) return true;
                Logger.debug("111111111111111111111111");
                if (v instanceof Boolean) {
                    Logger.debug("22222222222222222222");
                    boolean value = (boolean) v;
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("ACTION_FLOAT_AUTO_HIDDE"));
                }
                return true;
            }
        });

        SwitchPreference oneLinePref = findPreference("key_one_line_mode");
        // The switch's checked state is seeded from SUBTITLE_RESULT_SHOW_KEY, and every toggle
        // writes back to that key, so other code reading it sees the same choice.
        oneLinePref.setChecked(PreferenceHelper.getInstance(requireActivity().getApplicationContext()).getBoolean("SUBTITLE_RESULT_SHOW_KEY",
        false));
        // 值改变时保存设置
        oneLinePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object v) {
                if (v == null) return true;
                if (v instanceof Boolean) {
                    boolean value = (boolean) v;
                    PreferenceHelper.getInstance(requireActivity().getApplicationContext()).putBoolean("SUBTITLE_RESULT_SHOW_KEY",value);
                }
                return true;
            }
        });


        SeekBarPreference autoSpaceTimePref = findPreference("key_auto_space_time");
        SeekBarPreference resultSpaceTimePref = findPreference("key_result_space_time");
        // 值改变时更新显示
        autoSpaceTimePref.setOnPreferenceChangeListener((preference, o) -> onAutoSpaceTimeChanged(autoSpaceTimePref, resultSpaceTimePref, preference, o));
        // Initial summaries come from AppUtils' stored times, because the change listeners only
        // update them when a value changes.
        autoSpaceTimePref.setSummary(AppUtils.getAutoSpaceTime(requireContext())+getString(R.string.m_s_str));

        // 值改变时更新显示
        resultSpaceTimePref.setOnPreferenceChangeListener((preference, o) -> onResultSpaceTimeChanged(resultSpaceTimePref, preference, o));
        resultSpaceTimePref.setSummary(AppUtils.getResultSpaceTime(requireContext())+getString(R.string.m_s_str));



        SwitchPreference translate_fangda_mode_Pref = findPreference("key_translate_fangda_mode");
        // Accepts every change, so the switch state is kept, but nothing else reacts to it.
        translate_fangda_mode_Pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object v) {
                if (v == null) return true;
                if (v instanceof Boolean) {
                    boolean value = (boolean) v;
                }
                return true;
            }
        });




        // Runs last, after every row above has been configured.
        bindPreferences();
    }

}
