/*
 * Shows a loading dialog, loads a rewarded video ad through the shared VideoAdManager and closes
 * itself once the ad flow ends. The "new_load_ad_data" preference holds the time of the last
 * reward: re-entering within 60 seconds skips loading and shows a failure toast after 3 seconds.
 * The dialog's dismiss listener and adLoaded work together, so the activity finishes on dismissal
 * only while no load result has arrived. A reward adds to the OCR count through SecretStore before
 * the timestamp is written, and onDestroy dismisses the dialog, releases the ad and drops pending
 * callbacks.
 */
package com.mg.yurao.module.ad;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.ad_module.video.VideoAdManager;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.yurao.R;
import com.mg.yurao.dialog.LoadingDialog;
import com.mg.yurao.utils.SecretStore;

/**
 * 加载并展示激励视频广告的界面
 */
public class AdActivity extends AppCompatActivity {

    /**
     * Bound to the main looper so the delayed failure runnable runs on the UI thread, where it can
     * show a toast and call finish.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;
    private VideoAdManager videoAd;

    /**
     * Reset to false each time the dialog is shown and set to true when onLoaded arrives; the
     * dismiss listeners call finish only while it is false.
     */
    private boolean adLoaded = false;


    private boolean adFlag = false;
    /**
     * 一分钟内重复进入时不加载广告，3秒后提示加载失败并关闭
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 0 when nothing is stored. For example, a reward stored at time T and a
        // re-entry at T+30000 ms gives 30000 < 60000, so the cooldown branch runs; at T+61000 the
        // ad loads.
        long loadTime = PreferenceHelper.getInstance(getApplicationContext()).getLong("new_load_ad_data", 0);
        if ((System.currentTimeMillis() - loadTime) < 60 * 1000) {
            //一分钟内不再重复请求
            if (loadingDialog == null)
                loadingDialog = new LoadingDialog(this, true);
            loadingDialog.show();
            loadingDialog.setContent(getString(R.string.load_ading_tips));
            adLoaded = false;
            // In the cooldown branch no load is started, so adLoaded stays false and any dismissal
            // of the dialog finishes the activity.
            loadingDialog.setOnDismissListener(new DialogDismissListener(this));
            handler.postDelayed(new LoadFailureRunnable(this), 3000);
            return;
        }

        showLoadingDialogAndLoad();

    }

    private static class DialogDismissListener implements DialogInterface.OnDismissListener {
        private final AdActivity owner;

        private DialogDismissListener(final AdActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onDismiss(final DialogInterface dialog) {
            owner.onLoadingDialogDismissed(dialog);
        }
    }

    private static class LoadFailureRunnable implements Runnable {
        private final AdActivity owner;

        private LoadFailureRunnable(final AdActivity owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.showLoadFailureAndFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (videoAd != null) {
            videoAd.release();
        }
        // Clears the pending 3-second LoadFailureRunnable so it cannot fire after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void onLoadingDialogDismissed(DialogInterface dialog) {
        Logger.log("===========关闭：" + adLoaded);
        if (!adLoaded) {
            finish();
        }
    }

    private void onRewardDialogDismissed(DialogInterface dialog) {
        Logger.log("===========关闭：" + adLoaded);
        if (!adLoaded) {
            finish();
        }
    }

    /**
     * Writing 0 back to the timestamp ends the cooldown, so the next entry loads an ad at once.
     */
    private void showLoadFailureAndFinish() {
        // Skips the toast and the reset if the activity is already closing, for example after the
        // dialog was dismissed.
        if (isFinishing())
            return;
        //加载失败
        PreferenceHelper.getInstance(getApplicationContext()).putLong("new_load_ad_data", 0);
        Toast.makeText(getApplicationContext(), getString(R.string.video_load_ad_error_two_str), Toast.LENGTH_SHORT).show();
        finish();
    }

    public void loadVideoAd() {
        if (videoAd == null)
            videoAd = VideoAdManager.getInstance();
        videoAd.load(this, new VideoAdManager.VideoAdListener() {
            @Override
            public void onClosed(boolean isReward) {
                onRewardResult(isReward, false);
            }

            @Override
            public void onLoaded(boolean isLoaded, String error) {
                Logger.log("=加载状态：" + isLoaded);
                // Set before onAdLoadResult dismisses the dialog, so that dismissal does not
                // trigger finish through the listener; the failure case finishes explicitly
                // instead.
                adLoaded = true;
                onAdLoadResult(isLoaded, error);
            }
        });
    }


    public void onAdLoadResult(boolean isLoaded, String error) {
        // The load callback can arrive after the activity is destroyed, when dialogs and toasts
        // tied to it must not be touched.
        if (isDestroyed())
            return;
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (!isLoaded) {
                //加载失败
                Toast.makeText(getApplicationContext(), getString(R.string.video_load_ad_error_two_str), Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    public void onRewardResult(boolean isReward, boolean isdismiss) {
        Logger.log("====isReward====close=" + isReward);
        if (isDestroyed()) {
            Logger.log("====isReward=====");
            return;
        }

        // A closed ad without a reward neither adds to the OCR count nor writes the timestamp, so
        // no cooldown starts.
        if (!isReward) {
            // 1. 展示广告没有奖励道具
            Toast.makeText(getApplicationContext(), getString(R.string.add_reward_fail_tips), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // 2. 展示了广告并且成功获得了奖励道具
        Toast.makeText(getApplicationContext(), getString(R.string.watch_video_to_receive_ads_successfull), Toast.LENGTH_SHORT).show();
        saveLoadTimeAndFinish();
    }

    public void saveLoadTimeAndFinish() {
        // A reward adds to the OCR count and then starts the 60-second cooldown.
        SecretStore.getInstance(getApplicationContext()).addDefaultOcrCount();

        // This is the value onCreate compares against the current time.
        PreferenceHelper.getInstance(getApplicationContext()).putLong("new_load_ad_data", System.currentTimeMillis());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void showLoadingDialogAndLoad() {

        // Reuses an existing dialog instead of creating a second one.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, true);
        loadingDialog.show();
        loadingDialog.setContent(getString(R.string.load_ading_tips));
        adLoaded = false;
        loadingDialog.setOnDismissListener(new LoadingDialogDismissListener(this));
        loadVideoAd();
    }

    private static class LoadingDialogDismissListener implements DialogInterface.OnDismissListener {
        private final AdActivity owner;

        private LoadingDialogDismissListener(final AdActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onDismiss(final DialogInterface dialog) {
            owner.onRewardDialogDismissed(dialog);
        }
    }

}
