package com.mg.yurao.module.image.image;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.mg.yurao.R;

/**
 * Shows the image_settings XML screen; rootKey picks a nested subscreen when given.
 */
public class ImageSettingsFragment extends PreferenceFragmentCompat {


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.image_settings, rootKey);

    }
}
