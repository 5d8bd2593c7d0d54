/*
 * Puts a new AboutFragment into the container layout on first creation, titles the action bar with
 * the about string and finishes on up.
 */
package com.mg.yurao.module.setting.about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.yurao.R;

/**
 * Hosts the About panel.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.settings_menu_about);
        }
        // A recreated activity gets its fragment back from saved state, so a second transaction
        // here would swap in a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new AboutFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
