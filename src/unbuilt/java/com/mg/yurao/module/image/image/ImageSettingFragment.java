/*
 * Builds a settings screen from the image_root_preferences XML resource, starting at the root key
 * the preference framework passes in.
 */
package com.mg.yurao.module.image.image;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.mg.yurao.R;

public class ImageSettingFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.image_root_preferences, rootKey);
    }
}
