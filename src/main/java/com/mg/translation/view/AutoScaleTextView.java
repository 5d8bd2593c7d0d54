/*
 * Shrinks this TextView's font so its text fits the view's width and height, starting from the
 * size it had when it was built. Width changes and text changes both lead into fitTextSize. That
 * method trials sizes on a scratch Paint copied from the view's own, and only the final
 * setTextSize changes what is shown. The preferred and minimum sizes are pixel values, and the
 * setters only store them, so they take effect on the next fit.
 */
package com.mg.translation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.mg.base.DimenUtils;
import com.mg.translation.R;

/**
 *  处理TextView 字体大小的适配，适应控件大小
 */
public class AutoScaleTextView  extends AppCompatTextView {

    //Log
    private static final String TAG = "AutoScaleTextview";

    //Default Text Size
    private float preferredTextSize;

    //Minimum Text Size
    private float minTextSize;

    private Paint paint;
    private Paint.FontMetrics fontMetrics;

    public AutoScaleTextView(@NonNull Context context) {
        super(context);
        init(context,null,0);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoScaleTextViewStyle);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }


    /**
     * 实现根据宽高来重新适应文本大小
     */
    private void fitTextSize(final String text, final int boxWidth, final int boxHeight){
        // Before layout the view's width is 0, so onTextChanged calls at that point stop here and
        // never reach paint.
        if(boxWidth <= 0 || text == null || text.length() == 0){
            return;
        }
        int boxWidthDp = boxWidth;
        //获取文字可用宽度
        boxWidthDp = boxWidthDp
                - this.getPaddingLeft()
                - this.getPaddingRight();

        //获取原始文本的宽度
        float textWidthCurrentTextSizePx;
        // Copying the view's paint keeps its typeface and style, so trial measurements match what
        // will be drawn.
        paint.set(this.getPaint());

        //起始字体
        paint.setTextSize(preferredTextSize);

        //Minimum Text Size
        float minTextSizePx = minTextSize;

        fontMetrics = paint.getFontMetrics();

        //文字的高
        double realTextHeight = fontMetrics.descent - fontMetrics.top;
        //判断是否需要
        textWidthCurrentTextSizePx = paint.measureText(text);
        // If one line at the preferred size already fits both ways, that size is restored and no
        // search runs.
        if((textWidthCurrentTextSizePx <= boxWidthDp) && (realTextHeight < boxHeight) ){
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, preferredTextSize);
            return;
        }
        int maxChar = text.length();
        float estimateTextSizePx = preferredTextSize;
        // 循环判断内容是否超出框的大小
        while ((estimateTextSizePx - minTextSizePx) > 0) {
            // 每次递减判断的文本的大小
            estimateTextSizePx -= 1;
            paint.setTextSize(estimateTextSizePx);
            fontMetrics = paint.getFontMetrics();
            realTextHeight = fontMetrics.descent - fontMetrics.top;

            // The average character width lets the loop estimate wrapping without measuring each
            // line. If the text measures 400 px over 40 chars, a 200 px box holds 20 per line; a
            // 100 px box with 23 px lines holds 4 lines, so 80 slots cover the 40 chars and this
            // size is kept.
            float width = paint.measureText(text) / maxChar;
            int lineCharNum = (int) (boxWidthDp / width);
            int lineNum = (int) ((double) boxHeight / realTextHeight);
            // 可以显示的文本数量 >= 字符长度
            if (lineCharNum * lineNum >= maxChar) {
                break;
            }
        }
        // If no size passes, the loop stops at the first size not above minTextSize, and that size
        // is used even if the text still overflows.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, estimateTextSizePx);
        setGravity(Gravity.CENTER_VERTICAL);

    }

    public void init(Context context,AttributeSet attrs,int defStyleAttr) {
        paint = new Paint();
        TypedArray ta;
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView,defStyleAttr, 0);
            // The default minimum is 3sp converted to pixels, matching the pixel unit that
            // fitTextSize passes to setTextSize.
            minTextSize = ta.getDimension(R.styleable.AutoScaleTextView_minTextSize, DimenUtils.spToPx(context,3));
            ta.recycle();
        }else{
            minTextSize = DimenUtils.spToPx(context,3);
        }
        //默认字号取当前文字大小
        preferredTextSize = this.getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //view宽度发生变化时
        if (w != oldw) {
            // Only width changes refit; a change in height alone keeps the current text size.
            fitTextSize(this.getText().toString(), w, h);
        }
    }

    /**
     * TextChangeListener
     */
    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        fitTextSize(text.toString(), this.getWidth(), this.getHeight());
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    public void setPreferredTextSize(float preferredTextSize) {
        this.preferredTextSize = preferredTextSize;
    }
}
