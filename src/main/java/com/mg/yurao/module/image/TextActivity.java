/*
 * Puts TextTranslateFragment into the shared container layout, passing both intent extras as they
 * are (null when absent), and closes the page from the action bar's up arrow.
 */
package com.mg.yurao.module.image;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.yurao.R;

/**
 * Shows a recognised text and its translation (extras "source" and "dest") on the text page.
 */
public class TextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.vip_str);
        }
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would throw away its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, TextTranslateFragment.newInstance(
                            getIntent().getStringExtra("source"), getIntent().getStringExtra("dest")))
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up only finishes, returning to whichever screen started this one.
        finish();
        return true;
    }
}
