/*
 * Draws an OK bitmap and a cancel bitmap beside an anchor rectangle and reports taps on them
 * through a listener. setAnchor stores the rectangle and requests a redraw. onDraw then computes
 * the button positions and saves them in fields, and onTouchEvent hit-tests against those saved
 * values, so taps are matched to where the buttons were last drawn.
 */
package com.mg.translation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.mg.base.Logger;
import com.mg.translation.R;

public class SelectBtnView extends View {

    private Bitmap cancelBitmap;
    private Bitmap okBitmap;
    private int cancelWidth;
    private int cancelHeight;

    private int okWidth;
    private int okHeight;

    private int anchorX;
    private int anchorY;
    private int anchorWidth;
    private int anchorHeight;

    private Paint paint = null;

    private int okX;
    private int okY;
    private int cancelX;
    private int buttonY;
    /**
     * Gap in pixels between the anchor and the buttons, and between the two buttons.
     */
    private int buttonMargin = 30;
    private OnButtonClickListener buttonClickListener;

    public SelectBtnView(Context context) {
        super(context);
        init();
    }

    public SelectBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SelectBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init(){
        paint = new Paint();
        paint.setColor(Color.GREEN);
        // The bitmaps are decoded once; their sizes drive both placement and the hit areas.
        cancelBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.select_position_cancel);
        okBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.select_position_ok);
        cancelWidth = cancelBitmap.getWidth();
        cancelHeight = cancelBitmap.getHeight();

        okWidth = okBitmap.getWidth();
        okHeight = okBitmap.getHeight();

    }

    public void setAnchor(int x,int y,int width,int height){
        anchorX = x;
        anchorY = y;
        anchorWidth = width;
        anchorHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        super.onDraw(canvas);
        // 上方空间不够时按钮放在选区下方
        if(anchorY - buttonMargin < cancelHeight){
            // With anchorY 50, margin 30 and a 40 px button, 50 − 30 = 20 < 40, so the row goes 30
            // px below the anchor's bottom edge. Before setAnchor all anchor fields are 0, which
            // also takes this branch.
            buttonY = anchorY + anchorHeight + buttonMargin;
        }else{
            buttonY = anchorY - cancelHeight - buttonMargin;
        }

        // Cancel is right-aligned with the anchor's right edge, and OK sits one margin to its
        // left. Both share buttonY, and the above/below test uses only the cancel height.
        cancelX = anchorX + anchorWidth - cancelWidth;
        canvas.drawBitmap(cancelBitmap,cancelX,buttonY,paint);
        okX = cancelX - buttonMargin - okWidth;
        okY = buttonY;
        canvas.drawBitmap(okBitmap,okX,okY,paint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.d("===点击事件："+event.getAction());
        float x = event.getX();
        float y = event.getY();
        // Only an ACTION_DOWN strictly inside a button is consumed; edge pixels and every other
        // event fall through to the default View handling.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
            if(x > okX && x < (okX + okWidth) &&  y > okY && y < (okY + okHeight)){
                Logger.d("点击了OK");
                if(buttonClickListener != null){
                    buttonClickListener.onOkClick();
                }
                return true;
            }
        }

        if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
            if(x > cancelX && x < (cancelX + cancelWidth) &&  y > buttonY && y < (buttonY+cancelHeight)){
                Logger.d("点击了close");
                if(buttonClickListener != null){
                    buttonClickListener.onCloseClick();
                }
                return true;
            }
        }

        return super.onTouchEvent(event);
    }


    /**
     * 点击监听
     */

    public void setButtonClickListen(OnButtonClickListener listener){
        buttonClickListener = listener;
    }

    public interface OnButtonClickListener{
        void onOkClick();
        void onCloseClick();
    }
}
