/*
 * Crop frame that the user moves or resizes by dragging on the frame itself; it draws its own
 * dimmed fill, corner marks and a centred tip. On touch down, onTouch snapshots the frame's bounds
 * and the raw touch point, and detectDragMode picks a corner, edge or whole-move mode from where
 * inside the frame the finger landed. On each move, the move helpers turn the raw-coordinate
 * change since the last event into new bounds, clamped to the screen and the size limits, and the
 * view is then re-laid out by calling layout on it. Every redraw reports the frame's current
 * position and size to the listener.
 */
package com.mg.translation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mg.translation.R;
import com.mg.translation.utils.ScreenUtils;

public class DragScaleView extends View implements View.OnTouchListener {

    /**
     * Mode values are only compared, but detectDragMode returns the bare numbers 17 to 25, so
     * these constants and those literals must stay in step; 0 means no drag.
     */
    private static final int MODE_TOP_LEFT = 17;
    private static final int MODE_RIGHT_BOTTOM_CORNER_LEFT = 18;
    private static final int MODE_BOTTOM_LEFT_CORNER = 19;
    private static final int MODE_BOTTOM_RIGHT_CORNER = 20;
    private static final int MODE_TOP = 21;
    private static final int MODE_LEFT = 22;
    private static final int MODE_BOTTOM = 23;
    private static final int MODE_RIGHT = 24;
    private static final int MODE_MOVE = 25;

    /**
     * Overshoot allowed past the screen edges and inset of the drawing; private and never
     * reassigned, so it is always 0 here.
     */
    private int padding = 0;
    private int dragMode;
    /**
     * Smallest inner width and height a resize may leave; half of it is also the band height that
     * counts as the top or bottom edge.
     */
    private int minSize = 100;
    /**
     * Cap on the frame's height only, replaced in initDefaults by 70% of the screen height.
     */
    private int maxSize = 600;
    protected int screenHeight;
    protected int screenWidth;
    protected Paint maskPaint = new Paint();
    protected Paint cornerPaint = new Paint();
    protected Paint borderPaint = new Paint();
    protected Paint textPaint = new Paint();

    private int tipTextSize = 18;
    private int tipColor = 0;

    /**
     * Raw screen position of the previous touch event; raw coordinates stay stable while the view
     * moves under the finger, unlike view-local ones.
     */
    protected int lastRawX;
    protected int lastRawY;
    /**
     * Working bounds in the parent's coordinates, seeded on touch down and adjusted by the resize
     * helpers before layout applies them.
     */
    private int downLeft;
    private int downRight;
    private int downTop;
    private int downBottom;
    private String tipText = null;

    private CropPositionListener cropPositionListener;

    public DragScaleView(Context context) {
        super(context);
        setOnTouchListener(this);
        initDefaults();
    }

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        initDefaults();
    }

    public DragScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
        initDefaults();
    }

    /**
     * Moves the bottom edge, then clamps in this order: no lower than the screen bottom, at least
     * minSize tall, at most maxSize tall. Example with padding 0, minSize 100 and top 100:
     * dragging the bottom to 150 resets it to 200; with maxSize 1400, dragging it to 1600 resets
     * it to 1500.
     */
    private void moveBottom(View v, int offsetY) {
        this.downBottom += offsetY;
        if (this.downBottom > this.screenHeight + this.padding) {
            this.downBottom = this.screenHeight + this.padding;
        }

        if (this.downBottom - this.downTop - 2 * this.padding < this.minSize) {
            this.downBottom = this.downTop + this.minSize + 2 * this.padding;
        }

        if (this.downBottom - this.downTop > this.maxSize) {
            this.downBottom = this.downTop + this.maxSize;
        }

    }

    /**
     * Shifts the whole frame from its current laid-out bounds rather than the down snapshot,
     * keeping its size. If a side would leave the screen, the frame is pinned to that edge and the
     * opposite side is recomputed from the width or height. This helper lays the view out itself.
     */
    private void moveWhole(View v, int translateX, int translateY) {
        int newLeft = v.getLeft() + translateX;
        int newTop = v.getTop() + translateY;
        int newRight = v.getRight() + translateX;
        int newBottom = v.getBottom() + translateY;
        if (newLeft < -this.padding) {
            newLeft = -this.padding;
            newRight = newLeft + v.getWidth();
        }

        if (newRight > this.screenWidth + this.padding) {
            newRight = this.screenWidth + this.padding;
            newLeft = newRight - v.getWidth();
        }

        if (newTop < -this.padding) {
            newTop = -this.padding;
            newBottom = newTop + v.getHeight();
        }

        if (newBottom > this.screenHeight + this.padding) {
            newBottom = this.screenHeight + this.padding;
            newTop = newBottom - v.getHeight();
        }

        v.layout(newLeft, newTop, newRight, newBottom);
    }

    /**
     * Width has no maxSize check: the left edge is only kept on screen and at least minSize left
     * of the right edge.
     */
    private void moveLeft(View v, int offsetX) {
        this.downLeft += offsetX;
        if (this.downLeft < -this.padding) {
            this.downLeft = -this.padding;
        }

        if (this.downRight - this.downLeft - 2 * this.padding < this.minSize) {
            this.downLeft = this.downRight - 2 * this.padding - this.minSize;
        }

    }

    /**
     * Mirror of moveLeft for the right edge: clamped to the screen's right side, then pushed out
     * to keep minSize width.
     */
    private void moveRight(View v, int offsetX) {
        this.downRight += offsetX;
        if (this.downRight > this.screenWidth + this.padding) {
            this.downRight = this.screenWidth + this.padding;
        }

        if (this.downRight - this.downLeft - 2 * this.padding < this.minSize) {
            this.downRight = this.downLeft + 2 * this.padding + this.minSize;
        }

    }

    /**
     * Mirror of moveBottom for the top edge, with the same order of screen, minimum and maximum
     * clamps.
     */
    private void moveTop(View v, int offsetY) {
        this.downTop += offsetY;
        if (this.downTop < -this.padding) {
            this.downTop = -this.padding;
        }

        if (this.downBottom - this.downTop - 2 * this.padding < this.minSize) {
            this.downTop = this.downBottom - 2 * this.padding - this.minSize;
        }

        if (this.downBottom - this.downTop > this.maxSize) {
            this.downTop = this.downBottom - this.maxSize;
        }

    }

    /**
     * Applies one touch event to the drag state: a lift clears the mode, and each move sends the
     * raw delta to the helpers chosen by the mode captured on touch down. Mode 18 resizes the
     * right and top edges.
     */
    protected void handleTouchAction(View v, MotionEvent event, int action) {
        switch (action) {
            case MotionEvent.ACTION_UP:
                this.dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int curX = (int) event.getRawX();
                int curY = (int) event.getRawY();
                int offsetX = curX - this.lastRawX;
                int offsetY = curY - this.lastRawY;
                switch (this.dragMode) {
                    case MODE_RIGHT_BOTTOM_CORNER_LEFT:
                        this.moveRight(v, offsetX);
                        this.moveTop(v, offsetY);
                        break;
                    case MODE_BOTTOM_LEFT_CORNER:
                        this.moveLeft(v, offsetX);
                        this.moveBottom(v, offsetY);
                        break;
                    case MODE_BOTTOM_RIGHT_CORNER:
                        this.moveRight(v, offsetX);
                        this.moveBottom(v, offsetY);
                        break;
                    case MODE_TOP_LEFT:
                        this.moveLeft(v, offsetX);
                        this.moveTop(v, offsetY);
                        break;
                    case MODE_TOP:
                        this.moveTop(v, offsetY);
                        break;
                    case MODE_RIGHT:
                        this.moveRight(v, offsetX);
                        break;
                    case MODE_BOTTOM:
                        this.moveBottom(v, offsetY);
                        break;
                    case MODE_LEFT:
                        this.moveLeft(v, offsetX);
                        break;
                    case MODE_MOVE:
                        this.moveWhole(v, offsetX, offsetY);
                }

                // The resize helpers only update the down fields, so their result takes effect
                // here; moveWhole has already laid the view out.
                if (this.dragMode != MODE_MOVE) {
                    v.layout(this.downLeft, this.downTop, this.downRight, this.downBottom);
                }

                // Storing the latest raw point makes each offset incremental, counted from the
                // previous move rather than from touch down.
                this.lastRawX = (int) event.getRawX();
                this.lastRawY = (int) event.getRawY();
        }

    }

    /**
     * Classifies a view-local touch point. Corners are tested first so a corner touch is not taken
     * as a single edge. Corners and the left and right edges use a 70 px band; the top and bottom
     * edges use a minSize/2 band. Example in a 400x300 frame: (390, 20) gives 18, (200, 40) gives
     * 21 (top), and (200, 60) falls through to 25 (move).
     */
    protected int detectDragMode(View v, int curX, int curY) {
        int leftX = v.getLeft();
        int rightX = v.getRight();
        int bottomY = v.getBottom();
        int topY = v.getTop();
        int horizontalOffset = this.minSize / 2;
        byte horizontalloffset = 70;
        byte verticalloffset = 70;
        if (curX < horizontalloffset && curY < verticalloffset) {
            return 17;
        } else if (curY < verticalloffset && rightX - leftX - curX < horizontalloffset) {
            return 18;
        } else if (curX < horizontalloffset && bottomY - topY - curY < verticalloffset) {
            return 19;
        } else if (rightX - leftX - curX < horizontalloffset && bottomY - topY - curY < verticalloffset) {
            return 20;
        } else if (curX < horizontalloffset) {
            return 22;
        } else if (curY < horizontalOffset) {
            return 21;
        } else if (rightX - leftX - curX < horizontalloffset) {
            return 24;
        } else {
            return bottomY - topY - curY < horizontalOffset ? 23 : 25;
        }
    }

    /**
     * Called by every constructor. Reads the screen size, plus the tip's size, colour and text
     * from resources; maxSize becomes 70% of the screen height, truncated, so a 2000 px screen
     * gives 1400.
     */
    protected void initDefaults() {
        this.screenHeight = ScreenUtils.getScreenHeight(getContext());
        this.screenWidth = ScreenUtils.getScreenWidth(getContext());
        this.maxSize = (int) (this.screenHeight * 0.7d);
        this.tipTextSize = this.getResources().getDimensionPixelSize(R.dimen.default_crop_tip_text_size);
        this.tipColor = ContextCompat.getColor(getContext(), R.color.color_3790fa);
        this.tipText = this.getResources().getString(R.string.translation_drag_tips);
    }

    /**
     * Frame size minus padding on both sides; with padding 0 it equals the view's own size.
     */
    public int getCutHeight() {
        return this.getHeight() - this.padding * 2;
    }

    public int getCutWidth() {
        return this.getWidth() - this.padding * 2;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(130);
        maskPaint.setStyle(Paint.Style.FILL);
        // Dims the interior, inset 5 px from each side.
        canvas.drawRect(this.padding + 5, this.padding + 5, (float) (this.getWidth() - this.padding - 5),
                (float) (this.getHeight() - this.padding - 5), this.maskPaint);
        cornerPaint.setColor(tipColor);
        cornerPaint.setStrokeWidth(20.0F);
        cornerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        borderPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStrokeWidth(10.0F);
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(tipTextSize);
        float textWidth = textPaint.measureText(tipText);
        int width = this.getWidth();
        int height = this.getHeight();
        int tipX;
        // Centres the tip horizontally: with width 400, a 300-wide text starts at x 50, while a
        // 500-wide text, wider than the frame, starts at x -50 so the overflow splits evenly.
        if (textWidth < width) {
            tipX = (int) ((width - textWidth) / 2 + this.padding);
        } else {
            tipX = (int) (this.padding - (textWidth - width) / 2);
        }

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // fontMetrics.top is negative, so subtracting it turns the top of the centred text box
        // into a baseline; the text box is thus centred on the frame's half height.
        float tipY = this.padding + this.getHeight() / 2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText(tipText, tipX, tipY, textPaint);
        // Corner marks: two 50 px strokes at each corner in the tip colour. The middle segments
        // use borderPaint, which is transparent, so only the corners show.
        canvas.drawLine(this.padding, this.padding, this.padding + 50, this.padding, this.cornerPaint);
        canvas.drawLine(this.padding, this.padding, this.padding, this.padding + 50, this.cornerPaint);
        canvas.drawLine(this.padding + 50, this.padding, this.getWidth() - this.padding - 50, this.padding, borderPaint);
        canvas.drawLine(this.getWidth() - this.padding - 50, this.padding, this.getWidth() - this.padding, this.padding,
                this.cornerPaint);
        canvas.drawLine(this.getWidth() - this.padding, this.padding, this.getWidth() - this.padding,
                this.padding + 50, this.cornerPaint);
        canvas.drawLine(this.padding, this.padding + 50, this.padding, this.getHeight() - this.padding - 50,
                borderPaint);
        canvas.drawLine(this.getWidth() - this.padding, this.padding + 50, this.getWidth() - this.padding,
                this.getHeight() - this.padding - 50, borderPaint);
        canvas.drawLine(this.padding, this.getHeight() - this.padding, this.padding + 50,
                this.getHeight() - this.padding, this.cornerPaint);
        canvas.drawLine(this.padding, this.getHeight() - this.padding - 50, this.padding,
                this.getHeight() - this.padding, this.cornerPaint);
        canvas.drawLine(this.getWidth() - this.padding - 50, this.getHeight() - this.padding,
                this.getWidth() - this.padding, this.getHeight() - this.padding, this.cornerPaint);
        canvas.drawLine(this.getWidth() - this.padding, this.getHeight() - this.padding - 50,
                this.getWidth() - this.padding, this.getHeight() - this.padding, this.cornerPaint);
        canvas.drawLine(this.padding + 50, this.getHeight() - this.padding,
                this.getWidth() - this.padding - 50, this.getHeight() - this.padding, borderPaint);
        // Runs on every draw, so the listener hears each invalidate from onTouch. It gets the full
        // view bounds, not the cut size with padding removed.
        if (cropPositionListener != null) { // 获取当前的裁剪位置
            int left = this.getLeft();
            int top = this.getTop();
            int cutWidth = this.getWidth();
            int cutHeight = this.getHeight();
            cropPositionListener.onCropPositionChanged(left, top, cutWidth, cutHeight);
        }
    }

    /**
     * Snapshots bounds, raw point and mode on touch down, then hands every action to
     * handleTouchAction and redraws. Returning false lets the view's own onTouchEvent also see the
     * event.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                this.downLeft = v.getLeft();
                this.downRight = v.getRight();
                this.downTop = v.getTop();
                this.downBottom = v.getBottom();
                this.lastRawY = (int) event.getRawY();
                this.lastRawX = (int) event.getRawX();
                this.dragMode = this.detectDragMode(v, (int) event.getX(), (int) event.getY());
        }

        this.handleTouchAction(v, event, action);
        this.invalidate();
        return false;
    }

    public void setCropPositionListen(CropPositionListener listener) {
        this.cropPositionListener = listener;
    }

    /**
     * Replaces the tip and redraws with it.
     */
    public void setTipStr(String tipStr) {
        this.tipText = tipStr;
        invalidate();
    }

    /**
     * Receives left, top, width and height in parent coordinates after each draw.
     */
    public interface CropPositionListener {

        void onCropPositionChanged(int left, int top, int width, int height);
    }
}
