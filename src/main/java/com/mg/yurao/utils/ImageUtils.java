/*
 * Bitmap and ImageView helpers. scaleBitmap resizes a bitmap to exact target dimensions.
 * setTouchColorFilter installs a touch listener that tints an ImageView while it is pressed and
 * clears the tint on release or cancel.
 */
package com.mg.yurao.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageUtils {

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    public static Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
        int originWidth = src.getWidth();
        int originHeight = src.getHeight();

        Matrix matrix = new Matrix();
        // Width and height get separate factors, so the aspect ratio is not kept; e.g. 200x100
        // scaled to 100x100 uses 0.5 horizontally and 1.0 vertically.
        float ratio = (float) dstWidth / originWidth;
        matrix.postScale(ratio, (float) dstHeight / originHeight);

        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, originWidth, originHeight, matrix, true);

        return bitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setTouchColorFilter(ImageView imageView, String color) {
        imageView.setOnTouchListener((view, motionEvent) -> onTouchColor(imageView, color, view, motionEvent));
    }

    private static boolean onTouchColor(ImageView imageView, String color, View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Color.parseColor runs on every press, so an unparseable color string throws
                // IllegalArgumentException at touch time rather than when the listener is set.
                imageView.setColorFilter(Color.parseColor(color));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView.setColorFilter(null);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the tint changes.
        return false;
    }
}
