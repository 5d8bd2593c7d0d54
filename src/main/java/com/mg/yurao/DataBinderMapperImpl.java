/*
 * Maps layout resource ids to the app's binding classes for the data binding runtime, and tags
 * back to ids. LAYOUTS and NAMES are parallel arrays in which index i describes one layout.
 * getDataBinder picks its class by that same index, so the two arrays and the switch must change
 * together. getDataBinder checks the root view's tag against the layout's name before building.
 * Unknown ids give null, and unknown or null tags give 0.
 */
package com.mg.yurao;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.databinding.ActivityDrawerBindingImpl;
import com.mg.yurao.databinding.ActivityLoginBindingImpl;
import com.mg.yurao.databinding.CheckBoxBindingImpl;
import com.mg.yurao.databinding.DialogAgreementBindingImpl;
import com.mg.yurao.databinding.FragmentFeedbackBindingImpl;
import com.mg.yurao.databinding.FrameLayoutBindingImpl;
import com.mg.yurao.databinding.PersonalGridImageBindingImpl;
import com.mg.yurao.databinding.StartTipsViewBindingImpl;
import com.mg.yurao.databinding.AdShimmerBannerWithHeaderBindingImpl;
import com.mg.yurao.databinding.CameraFragmentBindingImpl;
import com.mg.yurao.databinding.ContentPanelBindingImpl;
import com.mg.yurao.databinding.FormLayoutBindingImpl;
import com.mg.yurao.databinding.FragmentChatBindingImpl;
import com.mg.yurao.databinding.BuyFragmentBindingImpl;
import com.mg.yurao.databinding.ItemCardBindingImpl;
import com.mg.yurao.databinding.SettingsActivityBindingImpl;
import com.mg.yurao.databinding.ListPageLayoutBindingImpl;
import com.mg.yurao.databinding.RecyclerLayoutBindingImpl;
import com.mg.yurao.databinding.SettingsFragmentBindingImpl;
import com.mg.yurao.databinding.ToolbarHeaderBindingImpl;
import com.mg.yurao.databinding.WebViewBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * Data binding mapper of the app module: layout id to binding, as the data binding compiler
 * would generate it. A layout's root view carries the tag "layout/&lt;name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Position matters: entry i here, NAMES[i] and switch case i describe the same layout.
     */
    private static final int[] LAYOUTS = {
            R.layout.activity_drawer,
            R.layout.settings_fragment,
            R.layout.form_layout,
            R.layout.list_page_layout,
            R.layout.panel_layout,
            R.layout.web_view,
            R.layout.fragment_chat,
            R.layout.camera_fragment,
            R.layout.recycler_layout,
            R.layout.ad_banner,
            R.layout.top_head_view,
            R.layout.item_card,
            R.layout.settings_activity,
            R.layout.buy_fragment,
            R.layout.activity_login,
            R.layout.fragment_feedback,
            R.layout.personal_grid_image,
            R.layout.dialog_agreement,
            R.layout.start_tips_view,
            R.layout.check_box,
            R.layout.frame_layout,
    };
    /**
     * Each name appears in its root view's tag as "layout/<name>_0", for example
     * "layout/web_view_0".
     */
    private static final String[] NAMES = {
            "activity_drawer",
            "settings_fragment",
            "form_layout",
            "list_page_layout",
            "panel_layout",
            "web_view",
            "fragment_chat",
            "camera_fragment",
            "recycler_layout",
            "ad_banner",
            "top_head_view",
            "item_card",
            "settings_activity",
            "buy_fragment",
            "activity_login",
            "fragment_feedback",
            "personal_grid_image",
            "dialog_agreement",
            "start_tips_view",
            "check_box",
            "frame_layout",
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A linear scan; -1 for an id this module doesn't list, which returns null so the runtime
        // treats the layout as not handled here.
        int index = indexOf(layoutId);
        if (index < 0) {
            return null;
        }
        Object tag = view.getTag();
        // An inflated bound root always carries its layout tag, so a missing tag means the view
        // was not inflated as this layout.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, index 5 requires exactly "layout/web_view_0"; any other tag throws before a
        // binding is built.
        if (!("layout/" + NAMES[index] + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + NAMES[index] + " is invalid. Received: " + tag);
        }
        // index is always 0 to 20 here; index 10 (top_head_view) has no case and gets
        // ToolbarHeaderBindingImpl through default, and ad_banner and panel_layout get the classes
        // named in their cases.
        switch (index) {
            case 0:
                return new ActivityDrawerBindingImpl(component, view);
            case 1:
                return new SettingsFragmentBindingImpl(component, view);
            case 2:
                return new FormLayoutBindingImpl(component, view);
            case 3:
                return new ListPageLayoutBindingImpl(component, view);
            case 4:
                return new ContentPanelBindingImpl(component, view);
            case 5:
                return new WebViewBindingImpl(component, view);
            case 6:
                return new FragmentChatBindingImpl(component, view);
            case 7:
                return new CameraFragmentBindingImpl(component, view);
            case 8:
                return new RecyclerLayoutBindingImpl(component, view);
            case 9:
                return new AdShimmerBannerWithHeaderBindingImpl(component, view);
            case 11:
                return new ItemCardBindingImpl(component, view);
            case 12:
                return new SettingsActivityBindingImpl(component, view);
            case 13:
                return new BuyFragmentBindingImpl(component, view);
            case 14:
                return new ActivityLoginBindingImpl(component, view);
            case 15:
                return new FragmentFeedbackBindingImpl(component, view);
            case 16:
                return new PersonalGridImageBindingImpl(component, view);
            case 17:
                return new DialogAgreementBindingImpl(component, view);
            case 18:
                return new StartTipsViewBindingImpl(component, view);
            case 19:
                return new CheckBoxBindingImpl(component, view);
            case 20:
                return new FrameLayoutBindingImpl(component, view);
            default:
                return new ToolbarHeaderBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input and every other input alike return null, so multi-root inflations
        // get no binding from this mapper.
        if (views == null || views.length == 0) {
            return null;
        }
        // None of the app's bound layouts has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Rebuilds each expected tag and compares; "layout/check_box_0" yields R.layout.check_box,
        // and no match yields 0.
        for (int i = 0; i < NAMES.length; i++) {
            if (("layout/" + NAMES[i] + "_0").equals(tag)) {
                return LAYOUTS[i];
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 is the binding library's "_all" id; no other id is named by this mapper.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No other module's mapper is chained, so only the layouts listed above resolve here.
        return Collections.emptyList();
    }

    /**
     * Returns the first matching position, or -1 when the id is not listed.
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
