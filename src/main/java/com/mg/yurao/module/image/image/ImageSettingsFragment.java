/*
 * Fills the image settings screen's list choices at runtime from the translation manager's OCR
 * engines, translation engines and their language lists. A data store installed before the XML is
 * inflated sends every string read and write through PreferenceHelper. The two engine keys are
 * converted between the list's string values and stored ints on the way in and out. After an
 * engine is picked, the manager is reloaded.
 */
package com.mg.yurao.module.image.image;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceFragmentCompat;

import com.mg.base.PreferenceHelper;
import com.mg.translation.TranslationManager;
import com.mg.translation.ocr.vo.OcrTypeVO;
import com.mg.translation.translate.vo.TranslateTypeVO;
import com.mg.translation.utils.AppConstants;
import com.mg.yurao.R;

import java.util.ArrayList;
import java.util.List;

import app.language.Language;

/**
 * Shows the image_settings XML screen; rootKey picks a nested subscreen when given. Each pick is
 * stored in the default preferences under the key the image page reads: the engine types as ints
 * (default 2, as the pages read them), the languages by their keys.
 */
public class ImageSettingsFragment extends PreferenceFragmentCompat {


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = requireContext().getApplicationContext();
        // The store must be set before setPreferencesFromResource, because the inflated
        // preferences read their current values through it as they attach.
        getPreferenceManager().setPreferenceDataStore(new PreferenceDataStore() {
            @Override
            public void putString(String key, String value) {
                // Engine list values are engine flags turned into strings below. Picking "3", for
                // example, stores the int 3, and reload() then lets the manager use the new
                // engine.
                if (isEngineKey(key)) {
                    PreferenceHelper.getInstance(context).putInt(key, Integer.parseInt(value));
                    TranslationManager.getInstance(context).reload();
                } else {
                    PreferenceHelper.getInstance(context).putString(key, value);
                }
            }

            @Override
            public String getString(String key, String defValue) {
                // Engine keys ignore defValue and fall back to 2. The int is turned back into a
                // string so the ListPreference can match it against its entry values.
                return isEngineKey(key) ? String.valueOf(PreferenceHelper.getInstance(context).getInt(key, 2))
                        : PreferenceHelper.getInstance(context).getString(key, defValue);
            }
        });
        setPreferencesFromResource(R.xml.image_settings, rootKey);

        TranslationManager tm = TranslationManager.getInstance(context);
        // These are parallel lists: index i of the names labels index i of the values, so both are
        // filled in the same loop.
        List<String> ocrNames = new ArrayList<>(), ocrValues = new ArrayList<>();
        for (OcrTypeVO type : tm.getOcrTypes()) {
            ocrNames.add(type.getName());
            ocrValues.add(String.valueOf(type.getFlag()));
        }
        setChoices(AppConstants.ocrTypeKey, ocrNames, ocrValues);
        List<String> translateNames = new ArrayList<>(), translateValues = new ArrayList<>();
        for (TranslateTypeVO type : tm.getTranslateTypes()) {
            translateNames.add(type.getName());
            translateValues.add(String.valueOf(type.getFlag()));
        }
        setChoices(AppConstants.translateTypeKey, translateNames, translateValues);
        setLanguages(AppConstants.pictureSourceCountryLanguageKey, tm.getOcrLanguages());
        setLanguages(AppConstants.pictureTranslateCountryLanguageKey, tm.getTranslateLanguages());
    }

    private static boolean isEngineKey(String key) {
        return AppConstants.ocrTypeKey.equals(key) || AppConstants.translateTypeKey.equals(key);
    }

    private void setLanguages(String key, List<Language> languages) {
        List<String> names = new ArrayList<>(), keys = new ArrayList<>();
        for (Language language : languages) {
            // The shown label comes from the language's string resource, while its key is what
            // gets stored.
            names.add(getString(language.getNameResId()));
            keys.add(language.getKey());
        }
        setChoices(key, names, keys);
    }

    private void setChoices(String key, List<String> entries, List<String> values) {
        // Entries and values must keep the same length and order, or labels would point at the
        // wrong stored values.
        ListPreference preference = findPreference(key);
        preference.setEntries(entries.toArray(new CharSequence[0]));
        preference.setEntryValues(values.toArray(new CharSequence[0]));
    }
}
