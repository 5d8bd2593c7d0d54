/*
 * Shows FloatSettingsFragment in the shared container layout under the floating-settings title,
 * adding it only on a first creation, and closes itself when the action bar's up arrow is tapped.
 */
package com.mg.yurao.module.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.yurao.R;

/**
 * Hosts the floating-window settings (drawer item, home page link and the capture service's
 * settings action).
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // A theme without an action bar makes this null, so the title and up arrow are set only
        // when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.floating_settings);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FloatSettingsFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
