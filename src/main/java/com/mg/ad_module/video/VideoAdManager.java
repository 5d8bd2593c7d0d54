package com.mg.ad_module.video;

import android.app.Activity;

import com.mg.yurao.utils.PremiumAdHelper;

/**
 * The rewarded video. Its own ad SDK is not part of this build: the video is the rewarded ad the
 * app shows through PremiumAdHelper, and this class is that ad's reward callback. A reward tells
 * the listener the video loaded and then closed with the reward; a failure tells it the video did
 * not load.
 */
public class VideoAdManager implements PremiumAdHelper.RewardCallback {

    private static VideoAdManager instance;

    private VideoAdListener listener;

    public static synchronized VideoAdManager getInstance() {
        if (instance == null) {
            instance = new VideoAdManager();
        }
        return instance;
    }

    /**
     * Requests the rewarded video for this activity and shows it.
     */
    public void load(Activity activity, VideoAdListener listener) {
        this.listener = listener;
        PremiumAdHelper.showRewardAd(activity, this);
    }

    @Override
    public void onUserEarnedReward(int value) {
        VideoAdListener l = listener;
        if (l != null) {
            l.onLoaded(true, null);
            l.onClosed(true);
        }
    }

    @Override
    public void onAdFailed() {
        VideoAdListener l = listener;
        if (l != null) {
            l.onLoaded(false, "no rewarded ad");
        }
    }

    /**
     * Drops the listener, so a late answer no longer reaches a closed screen.
     */
    public void release() {
        listener = null;
    }

    public interface VideoAdListener {
        void onClosed(boolean isReward);

        void onLoaded(boolean isLoaded, String error);
    }
}
