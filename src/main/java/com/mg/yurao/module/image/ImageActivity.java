package com.mg.yurao.module.image;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.yurao.R;

/**
 * The camera page (text page's camera icon, the capture service's image action): hosts
 * ImageFragment, which recognises the image given as the intent's data, if any.
 */
public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ImageFragment.newInstance(getIntent().getData()))
                    .commit();
        }
    }
}
