/*
 * Full-view overlay on which the user drags out a rectangle: the whole view is dimmed and the
 * selected rectangle is cleared out of the dimming. A touch down fixes one corner and each move
 * sets the opposite corner. Lifting the finger reports the rectangle's top-left corner and size to
 * the listener, or calls its destroy method when the rectangle has no area.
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

public class AreaDragView extends View {
    /**
     * Set up by initPaint, where only the later green colour and alpha 100 survive; onDraw
     * switches it to a clearing fill before each rectangle draw.
     */
    private Paint paint = null;
    private final int borderWidth = 5;
    /**
     * Selection in view coordinates, kept with left <= right and top <= bottom by onTouchEvent.
     */
    private final Rect selectRect = new Rect(0, 0, 0, 0);
    /**
     * Anchor corner, recorded on touch down.
     */
    private int touchX = 0;
    private int touchY = 0;
    private AreaSelectListener selectListener;

    public AreaDragView(Context context) {
        super(context);
        initPaint();
    }

    public AreaDragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AreaDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public AreaDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    public void initPaint(){
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.GREEN);
        paint.setAlpha(100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.BLACK);
        bgPaint.setAlpha(130);
        // Dims the whole view first so the clear step below can cut a hole in it.
        canvas.drawRect(0,0,getWidth(),getHeight(),bgPaint);

        paint.setStyle(Paint.Style.FILL);
        // CLEAR erases the pixels under the rectangle rather than painting over them, leaving the
        // selection undimmed.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(selectRect, paint);

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int targetX = (int) event.getX();
        int targetY = (int) event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Redraws the area of the previous selection before the anchor is reset.
            invalidate(selectRect);
            touchX = targetX;
            touchY = targetY;
            // falls through to update the rectangle
        case MotionEvent.ACTION_MOVE:
            // Orders the corners whichever way the finger moved: down at (300, 400) then a move to
            // (100, 500) gives left 100, right 300, top 400, bottom 500.
            if (touchX < targetX) {
                selectRect.left = touchX;
                selectRect.right = targetX;
            } else {
                selectRect.left = targetX;
                selectRect.right = touchX;
            }
            if (touchY < targetY) {
                selectRect.top = touchY;
                selectRect.bottom = targetY;
            } else {
                selectRect.top = targetY;
                selectRect.bottom = touchY;
            }
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
            // Without a listener the lift reports nothing and the rectangle stays drawn.
            if(selectListener == null)
                break;

            Logger.log("rect.width():" + selectRect.width() + "\trect.height():" +
                     selectRect.height() + "\t" + "x:" + targetX +
                     "\ty:" + targetY + "\t" + "mTouchX:" + touchX +
                     "\tmTouchY:" + touchY);
            int width = Math.abs(selectRect.width());
            int height = Math.abs(selectRect.height());
            // A tap with no movement gives width or height 0, so the listener is told to close
            // instead of receiving an empty area.
            if (width <= 0 || height <= 0){
                selectListener.destroy();
                break;
            }

            int curX = selectRect.left > selectRect.right ? selectRect.right : selectRect.left;
            int curY = selectRect.top > selectRect.bottom ? selectRect.bottom : selectRect.top;

            Logger.log("==curX=:" + curX + "\tcurY:" + curY);
            selectListener.onAreaSelected(curX, curY, width, height);
                break;
            default:
                break;
        }
        // Returning true for every action, touch down included, keeps move and up events coming to
        // this view.
        return true;
    }

    public void setUpListen(AreaSelectListener listener){
        selectListener = listener;
    }

    public interface AreaSelectListener {
        void onAreaSelected(int startX, int startY, int width, int height);
        void destroy();
    }
}
