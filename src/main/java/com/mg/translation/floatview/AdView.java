/*
 * A floating panel that inflates translation_no_count_view, sends each of four controls to an
 * AdListen callback and sizes its root to a share of the screen width. The constructor inflates
 * first, then wires listeners, hides the ad-setting button under the locale check, and sizes last,
 * since sizing needs the inflated root. A null listener leaves every control as a no-op.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.translation.R;
import com.mg.translation.databinding.TranslationNoCountViewBinding;
import com.mg.base.ScreenUtil;

public class AdView extends LinearLayout {
    private final TranslationNoCountViewBinding mBinding;

    private final Context mContext;

    private final AdListen mAdListen;

    /**
     * Width is 90% of the screen width in portrait and 60% in any other orientation; height wraps
     * content. Example: a 1080 px wide portrait screen gives 972 px.
     */
    public void setViewWidthAndHeight(Context context){
        int width = 0;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            width = (int)(ScreenUtil.getScreenWidth(context) * 0.9);
        } else {
            //横屏
            width = (int) (ScreenUtil.getScreenWidth(context) * 0.6);
        }
        mBinding.clRoot.getLayoutParams().width = width;
        mBinding.clRoot.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        // Setting the mutated params back is what makes the view request a new layout with the
        // changed size.
        mBinding.clRoot.setLayoutParams(mBinding.clRoot.getLayoutParams());
    }
    public AdView(Context context, AdListen mAdListen) {
        super(context);
        this.mContext = context;
        this.mAdListen = mAdListen;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.translation_no_count_view, this, true);
        mBinding.btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler checks the listener so a panel built with a null listener ignores
                // clicks instead of throwing.
                if (null != AdView.this.mAdListen) {
                    AdView.this.mAdListen.toAdSetting();
                }
            }
        });
        // The ad-setting button is hidden when AppUtils.isChineseLocale returns true for this context.
        if(AppUtils.isChineseLocale(context)){
            mBinding.btnCancel.setVisibility(GONE);
        }
        mBinding.closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != AdView.this.mAdListen) {
                    AdView.this.mAdListen.exit();
                }
            }
        });
        mBinding.btnAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap on the main action is logged at error level before the callback runs.
                LogManager.e("=========onClick========");
                if (null != AdView.this.mAdListen) {
                    AdView.this.mAdListen.toAdActivity();
                }
            }
        });
        mBinding.removeAdTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.e("=========onClick========");
                if (null != AdView.this.mAdListen) {
                    AdView.this.mAdListen.toVipActivity();
                }
            }
        });
        // Runs last because it reads clRoot's layout params, which exist only after inflation.
        setViewWidthAndHeight(context);
    }

    /**
     * btnAction calls toAdActivity, closeBtn calls exit, btnCancel calls toAdSetting and
     * removeAdTextview calls toVipActivity.
     */
    public interface AdListen {
        void toAdActivity();

        void exit() ;

        void toAdSetting();

        void toVipActivity();
    }
}
