/*
 * Hosts the comparison screen. It reads the "result" list of OCR results from the launching
 * intent, sets a toolbar titled with the compare string, and places a ContrastFragment built from
 * that list into the container view. A back press simply finishes the activity.
 */
package com.mg.yurao.module.image;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.gyf.immersionbar.ImmersionBar;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseActivity;
import com.mg.yurao.databinding.AdBannerBinding;

import java.util.ArrayList;

public class ContrastActivity extends BaseActivity<AdBannerBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.ad_banner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(binding.topHeader.toolbar, getString(R.string.compare));

        ArrayList<OcrResultVO> results = getIntent().getParcelableArrayListExtra("result");
        // Only on first creation. After a recreation the fragment manager restores the existing
        // fragment, and replacing it again would build a second fragment from fresh arguments.
        if (savedInstanceState == null){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ContrastFragment.newInstance(results)).commit();
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.activity_splash_status_bg)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
