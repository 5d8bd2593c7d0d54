/*
 * Reads the frame drawable ids out of an array resource and cycles them in an ImageView on the
 * main thread. getInstance only stores the resource and the per-frame delay.
 * createProgressDialogAnim resolves the ids at that point and wraps them in a
 * FramesSequenceAnimation. Its start posts a runnable that reschedules itself, and its stop
 * cancels it. The view is held weakly, so the loop ends by itself once the view is collected.
 */
package com.mg.yurao.utils.animutils;

import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.mg.yurao.BasicApp;

import java.lang.ref.WeakReference;

/**
 * Frame-by-frame animation over the drawables of an array resource, shown one after another in
 * an ImageView.
 */
public class AnimationsContainer {

    private final int resId;
    private final int duration;

    private AnimationsContainer(int resId, int duration) {
        this.resId = resId;
        this.duration = duration;
    }

    /**
     * @param resId    array resource holding the frames
     * @param duration time each frame is shown, in milliseconds
     */
    public static AnimationsContainer getInstance(int resId, int duration) {
        return new AnimationsContainer(resId, duration);
    }

    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView) {
        return new FramesSequenceAnimation(imageView, getFrames(resId), duration);
    }

    /**
     * Entries that are not resources become 0, getResourceId's default. The typed array is
     * recycled before returning, as TypedArray requires.
     */
    private static int[] getFrames(int resId) {
        TypedArray array = BasicApp.p().getResources().obtainTypedArray(resId);
        int[] frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return frames;
    }

    public static class FramesSequenceAnimation {
        private final int[] frames;
        private final int delay;
        private final WeakReference<ImageView> imageView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Starts at -1 so the first tick shows frame 0. It is kept across stop and start, so a
         * restart resumes after the last frame shown.
         */
        private int index = -1;
        private boolean running;

        FramesSequenceAnimation(ImageView imageView, int[] frames, int delay) {
            this.imageView = new WeakReference<>(imageView);
            this.frames = frames;
            this.delay = delay;
        }

        private final Runnable next = new Runnable() {
            @Override
            public void run() {
                ImageView view = imageView.get();
                // The loop ends for good when it was stopped, when the view is gone or when there
                // are no frames; no frames would also make the modulo below divide by zero.
                if (!running || view == null || frames.length == 0) {
                    running = false;
                    return;
                }
                // Wraps around: with 3 frames the index runs 0, 1, 2, 0, and so on.
                index = (index + 1) % frames.length;
                view.setImageResource(frames[index]);
                handler.postDelayed(this, delay);
            }
        };

        public synchronized void start() {
            if (running) {
                return;
            }
            running = true;
            handler.post(next);
        }

        public synchronized void stop() {
            running = false;
            handler.removeCallbacks(next);
        }
    }
}
