package com.mg.yurao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * The focus ring of the camera page: drawn white where the user tapped, then green or red once
 * the camera reports whether focusing worked, and hidden a moment later.
 */
public class FocusView extends View {
    private static final long HIDE_DELAY_MS = 800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private Point center;
    private final Runnable hideRunnable = this::hideFocus;

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 36 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void showFocus(Point point) {
        removeCallbacks(hideRunnable);
        center = point;
        paint.setColor(Color.WHITE);
        invalidate();
    }

    public void showFocusSuccess() {
        finish(Color.GREEN);
    }

    public void showFocusFailed() {
        finish(Color.RED);
    }

    /**
     * Focus results arrive on the camera executor, so the ring is updated on the UI thread.
     */
    private void finish(int color) {
        post(() -> {
            paint.setColor(color);
            invalidate();
            postDelayed(hideRunnable, HIDE_DELAY_MS);
        });
    }

    private void hideFocus() {
        center = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (center != null) {
            canvas.drawCircle(center.x, center.y, radius, paint);
        }
    }
}
