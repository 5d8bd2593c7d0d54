/*
 * An Animation that, each frame, places a point on a circle of the given radius around the view's
 * centre and translates the view by the step from the previous point to the current one.
 * initialize fixes the centre and seeds the previous point, and offsetX/offsetY keep the last step
 * for the zero-time frame.
 */
package com.mg.translation.utils;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircularMotionAnimation extends Animation {

    private final View targetView;
    private final float radius;
    private float centerX, centerY;
    private float previousX, previousY;
    private float offsetX,offsetY;

    public CircularMotionAnimation(View targetView, float radius) {
        this.targetView = targetView;
        this.radius = radius;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At time zero the last stored step is reapplied instead of computing a new point.
        if (interpolatedTime == 0){
            t.getMatrix().setTranslate(offsetX,offsetY);
            return;
        }
        // The angle starts a quarter turn ahead: at t = 0.25 it is (90 + 90) % 360 = 180 degrees,
        // giving x = centerX - radius and y ≈ centerY.
        float angle = (float) Math.toRadians((interpolatedTime * 360 + 90) % 360);  // 调整角度
        float x = (float) (centerX + radius * Math.cos(angle));
        float y = (float) (centerY + radius * Math.sin(angle));
        float diffX = previousX - x;
        float diffY = previousY - y;
        previousX = x;
        previousY = y;
        offsetX = diffX;
        offsetY = diffY;
        Matrix matrix = t.getMatrix();
        matrix.setTranslate(diffX, diffY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Integer halving: a width of 101 gives 50, so the centre can sit half a pixel left of the
        // true middle.
        centerX = width / 2 + targetView.getLeft();
        centerY = height / 2 + targetView.getTop();
        previousX = centerX;
        previousY = centerY;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
