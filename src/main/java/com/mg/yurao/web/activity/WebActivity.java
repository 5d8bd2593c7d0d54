/*
 * start packs a title and an address into extras and launches this page. onCreate reads them back,
 * puts a non-empty title on the action bar and passes both, with true, to WebFragment. The
 * fragment is added only on a first creation, and up finishes the page.
 */
package com.mg.yurao.web.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.yurao.R;
import com.mg.yurao.web.fragment.WebFragment;

/**
 * Shows one web page in a WebFragment; the title (if any) goes to the action bar, otherwise the
 * page's own title does.
 */
public class WebActivity extends AppCompatActivity {
    private static final String EXTRA_TITLE = "web_title";
    private static final String EXTRA_URL = "web_url";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // An empty or absent title leaves the action bar's default title in place.
            if (!TextUtils.isEmpty(title)) {
                getSupportActionBar().setTitle(title);
            }
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, WebFragment.newInstance(title, getIntent().getStringExtra(EXTRA_URL), true))
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
