/*
 * Maps the translation module's layout ids to their binding classes and back, for
 * DataBindingUtil's inflate and bind calls. LAYOUTS and NAMES are parallel arrays, and a layout's
 * position in them is also its case number in getDataBinder's switch, so all three must keep the
 * same order. getDataBinder checks a view's root tag against the expected name before it builds
 * the binding. getLayoutId works the other way, from a tag to a layout id.
 */
package com.mg.translation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.databinding.AccessibilityViewBindingImpl;
import com.mg.translation.databinding.CommonSettingViewBindingImpl;
import com.mg.translation.databinding.CropResultViewBindingImpl;
import com.mg.translation.databinding.DialogViewBindingImpl;
import com.mg.translation.databinding.DownloadViewBindingImpl;
import com.mg.translation.databinding.FloatSettingViewBindingImpl;
import com.mg.translation.databinding.FullTranslationViewBindingImpl;
import com.mg.translation.databinding.LongclickViewBindingImpl;
import com.mg.translation.databinding.PermissionDialogBindingImpl;
import com.mg.translation.databinding.ResultOrdinaryViewBindingImpl;
import com.mg.translation.databinding.SelectLocationViewBindingImpl;
import com.mg.translation.databinding.SpannerItemViewBindingImpl;
import com.mg.translation.databinding.SpeedSettingViewBindingImpl;
import com.mg.translation.databinding.SpeedStyleItemViewBindingImpl;
import com.mg.translation.databinding.TranslateAreaViewBindingImpl;
import com.mg.translation.databinding.TranslateBottomLanguageItemViewBindingImpl;
import com.mg.translation.databinding.TranslateBottomLayoutBindingImpl;
import com.mg.translation.databinding.TranslateSpeedResultItemViewBindingImpl;
import com.mg.translation.databinding.TranslationCloseViewBindingImpl;
import com.mg.translation.databinding.TranslationNoCountViewBindingImpl;
import com.mg.translation.databinding.TranslationResultCaptureBindingImpl;
import com.mg.translation.databinding.TranslationResultDialogViewBindingImpl;
import com.mg.translation.databinding.TranslationResultSettingViewBindingImpl;
import com.mg.translation.databinding.TranslationResultTextViewBindingImpl;
import com.mg.translation.databinding.TranslationSettingMainViewBindingImpl;
import com.mg.translation.databinding.TranslationTipsViewBindingImpl;
import com.mg.translation.databinding.TranslationToastViewBindingImpl;

/**
 * Data binding mapper of the translation module: layout id to binding, as the data binding
 * compiler would generate it. A layout's root view carries the tag "layout/&lt;name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Resource ids in position order: the entry at index i is the layout named NAMES[i], and case
     * i builds its binding. Adding a layout means appending to both arrays and adding the matching
     * case.
     */
    private static final int[] LAYOUTS = {
            R.layout.translation_common_setting_view,
            R.layout.crop_result_view,
            R.layout.translation_dialog_view,
            R.layout.translation_download_view,
            R.layout.translation_float_setting_view,
            R.layout.full_translation_view,
            R.layout.longclick_view,
            R.layout.permission_dialog,
            R.layout.result_ordinary_view,
            R.layout.select_location_view,
            R.layout.speed_setting_view,
            R.layout.speed_style_item_view,
            R.layout.translate_area_view,
            R.layout.translate_bottom_language_item_view,
            R.layout.translate_bottom_layout,
            R.layout.translation_close_view,
            R.layout.translation_no_count_view,
            R.layout.translation_result_capture,
            R.layout.translation_result_dialog_view,
            R.layout.translation_result_setting_view,
            R.layout.translation_result_text_view,
            R.layout.translation_setting_main_view,
            R.layout.translation_tips_view,
            R.layout.translation_toast_view,
            R.layout.accessibility_view,
            R.layout.spanner_item_view,
            R.layout.translate_speed_result_item_view,
    };
    /**
     * Layout names used to build and parse the root tags. This array must match LAYOUTS in length
     * and order.
     */
    private static final String[] NAMES = {
            "translation_common_setting_view",
            "crop_result_view",
            "translation_dialog_view",
            "translation_download_view",
            "translation_float_setting_view",
            "full_translation_view",
            "longclick_view",
            "permission_dialog",
            "result_ordinary_view",
            "select_location_view",
            "speed_setting_view",
            "speed_style_item_view",
            "translate_area_view",
            "translate_bottom_language_item_view",
            "translate_bottom_layout",
            "translation_close_view",
            "translation_no_count_view",
            "translation_result_capture",
            "translation_result_dialog_view",
            "translation_result_setting_view",
            "translation_result_text_view",
            "translation_setting_main_view",
            "translation_tips_view",
            "translation_toast_view",
            "accessibility_view",
            "spanner_item_view",
            "translate_speed_result_item_view",
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Searches the 27 ids in order. An id not in LAYOUTS gives -1, and the method returns null
        // instead of throwing.
        int index = indexOf(layoutId);
        if (index < 0) {
            return null;
        }
        // A view with no tag cannot be checked against a layout, so this fails at once instead of
        // building an unchecked binding.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For R.layout.crop_result_view the index is 1, so the only accepted tag is
        // "layout/crop_result_view_0". Any other tag, including another layout's, throws before a
        // binding of the wrong type is built.
        if (!("layout/" + NAMES[index] + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + NAMES[index] + " is invalid. Received: " + tag);
        }
        // Each case number equals the layout's index in LAYOUTS; for example, index 7
        // (permission_dialog) builds PermissionDialogBindingImpl. The default is reached only if
        // the arrays grow without a matching case.
        switch (index) {
            case 0:
                return new CommonSettingViewBindingImpl(component, view);
            case 1:
                return new CropResultViewBindingImpl(component, view);
            case 2:
                return new DialogViewBindingImpl(component, view);
            case 3:
                return new DownloadViewBindingImpl(component, view);
            case 4:
                return new FloatSettingViewBindingImpl(component, view);
            case 5:
                return new FullTranslationViewBindingImpl(component, view);
            case 6:
                return new LongclickViewBindingImpl(component, view);
            case 7:
                return new PermissionDialogBindingImpl(component, view);
            case 8:
                return new ResultOrdinaryViewBindingImpl(component, view);
            case 9:
                return new SelectLocationViewBindingImpl(component, view);
            case 10:
                return new SpeedSettingViewBindingImpl(component, view);
            case 11:
                return new SpeedStyleItemViewBindingImpl(component, view);
            case 12:
                return new TranslateAreaViewBindingImpl(component, view);
            case 13:
                return new TranslateBottomLanguageItemViewBindingImpl(component, view);
            case 14:
                return new TranslateBottomLayoutBindingImpl(component, view);
            case 15:
                return new TranslationCloseViewBindingImpl(component, view);
            case 16:
                return new TranslationNoCountViewBindingImpl(component, view);
            case 17:
                return new TranslationResultCaptureBindingImpl(component, view);
            case 18:
                return new TranslationResultDialogViewBindingImpl(component, view);
            case 19:
                return new TranslationResultSettingViewBindingImpl(component, view);
            case 20:
                return new TranslationResultTextViewBindingImpl(component, view);
            case 21:
                return new TranslationSettingMainViewBindingImpl(component, view);
            case 22:
                return new TranslationTipsViewBindingImpl(component, view);
            case 23:
                return new TranslationToastViewBindingImpl(component, view);
            case 24:
                return new AccessibilityViewBindingImpl(component, view);
            case 25:
                return new SpannerItemViewBindingImpl(component, view);
            case 26:
                return new TranslateSpeedResultItemViewBindingImpl(component, view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Bindings spread over several root views are not supported here, so null is returned for
        // every layout id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means no layout. A tag without the "layout/" prefix or the "_0" suffix, such as
        // "layout/permission_dialog_1", is rejected before any lookup.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the 7-character prefix and the 2-character suffix. "layout/permission_dialog_0"
        // becomes "permission_dialog", which is found at index 7, so the method returns
        // LAYOUTS[7], R.layout.permission_dialog.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return LAYOUTS[i];
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No variable ids are named here; null is returned for every id.
        return null;
    }

    /**
     * Returns the first position whose id equals layoutId, or -1 if there is none. The result
     * indexes NAMES and selects the switch case.
     */
    private static int indexOf(int layoutId) {
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return i;
            }
        }
        return -1;
    }
}
