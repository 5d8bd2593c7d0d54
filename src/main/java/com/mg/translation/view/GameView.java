/*
 * Dims the whole view with a translucent black layer and lets the user drag out a rectangle that
 * is cut out of it, then reports that rectangle to a registered listener. Touch down anchors a
 * corner in mTouchX/mTouchY, and each move rebuilds selectionRect from that anchor and the current
 * point. Each rebuild requests a redraw that onDraw renders. On release, a selection with positive
 * width and height goes to onSelected, and any other release goes to destroy.
 */
package com.mg.translation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.mg.base.Logger;

public class GameView extends View {

    private Paint paint = null;

    private SelectionListener listener;

    public GameView(Context context) {
        super(context);
        initPaint();
    }

    public GameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public GameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    /**
     * Every constructor calls this, so paint is set before onDraw runs; the later setColor and
     * setAlpha override the red, leaving a translucent green.
     */
    public void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED);  //设置画笔颜色
        paint.setAntiAlias(true);   //防锯齿
        paint.setStyle(Paint.Style.STROKE);  //设置画笔样式
        paint.setStrokeWidth(5f);
        paint.setColor(Color.GREEN);
        paint.setAlpha(100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dimming layer uses a fresh paint each frame, and alpha 130 of 255 makes it about
        // half opaque.
        Paint cPaint = new Paint();
        cPaint.setColor(Color.BLACK);
        cPaint.setAlpha(130);
        canvas.drawRect(0, 0, getWidth(), getHeight(), cPaint);
        paint.setStyle(Paint.Style.FILL);
        // CLEAR mode erases the pixels under selectionRect, so the selected area is left undimmed
        // instead of being tinted green.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(selectionRect, paint);
        super.onDraw(canvas);
    }

    private final int sizeLimit = 5;

    private final Rect selectionRect = new Rect(0, 0, 0, 0);
    private int mTouchX = 0, mTouchY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();

        switch (event.getAction()) {
            // With no break, the down event falls into the move case, so the rectangle collapses
            // to zero size at the anchor point.
            case MotionEvent.ACTION_DOWN:
                invalidate(selectionRect);
                mTouchX = eventX;
                mTouchY = eventY;
            case MotionEvent.ACTION_MOVE:
                // Ordering the anchor and current point keeps left≤right and top≤bottom; for
                // example, anchor (100,200) and finger (40,250) give left 40, right 100, top 200,
                // bottom 250.
                if (mTouchX < eventX) {
                    selectionRect.left = mTouchX;
                    selectionRect.right = eventX;
                } else {
                    selectionRect.left = eventX;
                    selectionRect.right = mTouchX;
                }
                if (mTouchY < eventY) {
                    selectionRect.top = mTouchY;
                    selectionRect.bottom = eventY;
                } else {
                    selectionRect.top = eventY;
                    selectionRect.bottom = mTouchY;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Without a listener, the release is consumed but nothing is reported.
                if (listener == null) return true;
                Logger.log("rect.width():" + selectionRect.width() + "\trect.height():"
                        + selectionRect.height() + "\tx:" + eventX
                        + "\ty:" + eventY + "\tmTouchX:" + mTouchX + "\tmTouchY:" + mTouchY);
                // selectionRect comes from the last move, not from the release point; with the
                // example above this gives width 60, height 50 and onSelected(40, 200, 60, 50).
                int width = Math.abs(selectionRect.width());
                int height = Math.abs(selectionRect.height());
                if (width > 0 && height > 0) {
                    int curX = selectionRect.left > selectionRect.right ? selectionRect.right : selectionRect.left;
                    int curY = selectionRect.top > selectionRect.bottom ? selectionRect.bottom : selectionRect.top;
                    Logger.log("==curX=:" + curX + "\tcurY:" + curY);
                    listener.onSelected(curX, curY, width, height);
                    break;
                }
                // A tap, or a drag along one axis only, leaves zero width or height and ends in
                // destroy.
                listener.destroy();
        }
        return true;
    }

    public void setUpListen(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 选区监听
     */
    public interface SelectionListener {
        void onSelected(int x, int y, int width, int height);

        void onReset();

        void destroy();
    }
}
