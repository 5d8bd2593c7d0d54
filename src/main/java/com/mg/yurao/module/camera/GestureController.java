/*
 * Routes touches on a view to two platform detectors and reports pinch scale, single taps, double
 * taps and long presses to one optional GestureListener as plain coordinates or factors. Each
 * event goes to the scale detector first. The tap detector sees it only while no pinch is in
 * progress, so pinching never produces taps. onTouch returns true for every event, so the view
 * consumes all touches.
 */
package com.mg.yurao.module.camera;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class GestureController implements View.OnTouchListener {

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private GestureListener listener;


    public GestureController(Context context) {
        // The two detector listeners are field initializers, which run before this constructor
        // body, so they are already non-null when passed here.
        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }


    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (listener != null) {
                listener.onSingleTapConfirmed2(event.getX(), event.getY());
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (listener != null) {
                listener.onDoubleTap2(event.getX(), event.getY());
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (listener != null) {
                listener.onLongPress2(e.getX(), e.getY());
            }
        }

        @Override
        public boolean onFling(MotionEvent e0, MotionEvent e1, float velocityX, float velocityY) {
            return true;
        }
    };


    ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float deltaFactor = detector.getScaleFactor();
            if (listener != null) {
                listener.onScale2(deltaFactor);
            }
            return true;
        }
    };


    public interface GestureListener {
        void onScale2(float scaleFactor);

        void onLongPress2(float x, float y);

        void onDoubleTap2(float x, float y);

        void onSingleTapConfirmed2(float x, float y);
    }

}
