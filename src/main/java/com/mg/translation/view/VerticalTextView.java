/*
 * Paints an OCR result's translated string inside that result's rectangle, either as vertical
 * columns of single characters or as horizontal rows turned a quarter turn. The constructor reads
 * the layout mode once from the saved translation-language preference. The text, the box and the
 * starting line count come from the OcrResultVO. All fitting happens in onDraw: it measures with
 * its own Paint, shrinks the size until the estimated capacity covers the string, then splits the
 * string into runs and draws each run.
 */
package com.mg.translation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;

import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

public class VerticalTextView extends AppCompatTextView {
    private static final String TAG = "VerticalTextView2 ";

    //显示的文字
    private String destStr;

    // 文字颜色
    protected int textColor = Color.WHITE;
    // 默认text大小为20
    private float textSize = 20;

    //绘制颜色
    private Paint paint;

    private OcrResultVO ocrResult;

    //是否竖向排版语言
    private final boolean isVerticalLanguage;

    public VerticalTextView(Context context, OcrResultVO ocrResult, int textColor) {
        super(context);
        this.ocrResult = ocrResult;
        // A zero size from the OCR result is replaced with an estimate on the first draw.
        this.textSize = ocrResult.getTextSize();
        this.destStr = this.ocrResult.getDestStr();
        this.textColor = textColor;
        isVerticalLanguage = TranslateUtils.isCjkLanguage(PreferenceHelper.getInstance(context).getString("translate_country_language", null));
        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
        //设置颜色
        paint.setColor(textColor);
        //抗锯齿
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        //防止画笔以前有设阴影画图重复的情况
        paint.clearShadowLayer();
        applyTypeface();
    }



    /**
     * 设置默认字体样式
     */
    protected void applyTypeface(){
        // This sets the typeface of the TextView's own paint; the separate paint used in onDraw is
        // not changed by it.
        setTypeface(Typeface.SERIF);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineCount = ocrResult.getLines();
        Rect rect = ocrResult.getRect();
        float realWidth = rect.width();
        int realHeight = rect.height();
        //预制文字高度
        if(this.textSize == 0){
            // With no size given, the box width is split among the OCR lines: a 100 px wide box
            // with 2 lines gives 0.8 × 100 / 2 = 40.
            this.textSize = 0.8f * realWidth / lineCount;
            paint.setTextSize(textSize);
        }
        //文字个数
        int toTextLength = destStr.length();
        //文字宽度
        float textWidth = paint.measureText(destStr);
        float oneRealTextWidth;
        //一行距离底部的高
        float bottomLineX;
        //一个字的高度
        float oneRealTextHeight;
        //字体度量类
        Paint.FontMetrics fontMetrics;

        fontMetrics = paint.getFontMetrics();
        oneRealTextHeight = fontMetrics.descent - fontMetrics.ascent;
        // Average advance per character, used to estimate how many characters fit in a row or a
        // column.
        oneRealTextWidth = textWidth / destStr.length();


        //每一行显示文字个数
        int lineTextSize;
        //可显示的文字总数
        int canShowTextSize;

        int i;
        //截取的字符串
        String mText = "";
        //两行之间的距离
        float oneSpaceWidth;
        int textTop = 0;
        int m;


        if(isVerticalLanguage){
            // Each column holds as many characters as fit stacked in the box height; capacity is
            // that count times the OCR line count.
            lineTextSize = (int)(realHeight / oneRealTextHeight);
            canShowTextSize = lineTextSize * lineCount;

            Logger.d("==mText==:"+ this.destStr +"\tlineTextSize:"+lineTextSize+"\tcanShowTextSize:"+canShowTextSize+"\tlineCount:"+lineCount
                    +"\twillTextWidth:"+textWidth +"\toneRealTextHeight:"+oneRealTextHeight+"\toneRealTextWidth:"+oneRealTextWidth
                    +"\trealHeight:"+realHeight);


            if(canShowTextSize < toTextLength){
                // Each pass cuts the size by 10% and recounts, now taking the column count from
                // box width over average character width rather than from the OCR lines. textSize
                // is a field, so the reduced size carries over to later draws.
                while (textSize > 0){
                    textSize = textSize - (textSize * 0.1f);
                    paint.setTextSize(textSize);
                    fontMetrics = paint.getFontMetrics();
                    oneRealTextHeight = fontMetrics.descent - fontMetrics.ascent;
                    textWidth = paint.measureText(destStr);
                    oneRealTextWidth = textWidth / destStr.length();
                    lineTextSize = (int)(realHeight / oneRealTextHeight);
                    lineCount = (int)(realWidth / oneRealTextWidth);
                    if(lineTextSize * lineCount >= toTextLength){
                        break;
                    }
                }
            }else{
                // When one column holds everything, a single column is used whatever the OCR line
                // count.
                if(lineTextSize >= toTextLength){
                    lineCount = 1;
                }
            }

            //竖排文字占用的竖间距
            oneSpaceWidth = realWidth / lineCount;
            //底部起始位置
            bottomLineX = (oneSpaceWidth - oneRealTextWidth) / 2;
            Logger.d("==mText==:"+destStr +"\tlength："+toTextLength +"\tbottomLineX:"+ bottomLineX+"\toneSpaceWidth:"+oneSpaceWidth +"\tlineCount："+lineCount );
            m = 0;
            for (i = 0;i < lineCount; i++) {
                // m adds one column's count to the previous run's end, so after a trimmed run the
                // next column starts exactly where it stopped. The last column takes every
                // remaining character without a fit check.
                m = m + lineTextSize;
                if(i+1 == lineCount){
                    mText = destStr.substring(textTop, toTextLength);
                    m = toTextLength;
                } else {
                    // A column whose nominal end passes the string length is skipped and left
                    // empty; the remainder is drawn in the last column.
                    if (m <= toTextLength) {
                        if(textTop >= m){
                            continue;
                        }
                        mText = destStr.substring(textTop, m);
                        float maxHeight = paint.measureText(mText);
                        if (maxHeight > realHeight) {
                            // Shortens the run one character at a time until its measured width is
                            // within realHeight, keeping at least one character.
                            while (maxHeight > realHeight && m != 1) {
                                m = m - 1;
                                if (m > 0) {
                                    mText = destStr.substring(textTop, m);
                                }else{
                                    break;
                                }
                                maxHeight = paint.measureText(mText);
                            }
                        }

                    } else {
                        continue;
                    }
                }

                if (m <= 0) {
                    break;
                }

                int length = mText.length();
                String ch;
                float textY = 0;

                for (int j = 0; j < length; j++) {
                    ch = ((Character) mText.charAt(j)).toString();
                    // Each baseline moves down one character height, so the first sits one height
                    // below the top. A column's x is its index times the column width plus the
                    // centering offset.
                    textY = textY + oneRealTextHeight;
                    canvas.drawText(ch, oneSpaceWidth * i + bottomLineX, textY, paint);
                }
                textTop = m;
            }

        }else{
            //横排需要的行数
            int rowCount = (int)(textWidth / realHeight) + (textWidth % realHeight > 0 ? 1 : 0);
            //每行显示的文字个数
            int lineCharacterSize = (int)(realHeight / oneRealTextWidth);

            if(rowCount > lineCount){
                while (textSize > 0){
                    textSize = textSize - (textSize * 0.1f);
                    paint.setTextSize(textSize);
                    fontMetrics = paint.getFontMetrics();
                    oneRealTextHeight = fontMetrics.descent - fontMetrics.ascent;
                    textWidth = paint.measureText(destStr);
                    oneRealTextWidth = textWidth / destStr.length();
                    lineCharacterSize = (int)(realHeight / oneRealTextWidth);
                    // Rotated rows stack across the box width, so the row count comes from box
                    // width over character height.
                    rowCount = (int)(realWidth / oneRealTextHeight);
                    if(lineCharacterSize * rowCount >= toTextLength){
                        break;
                    }
                }
            }

            //横排文字占用的长度
            oneSpaceWidth = realWidth / rowCount;
            //底部起始位置
            bottomLineX = (oneSpaceWidth - oneRealTextWidth) / 2;
            // After this clockwise quarter turn, drawing at (x, y) lands at screen (−y, x), so
            // rows run downward and a more negative y moves them right.
            canvas.rotate(90);
            float textWidth2;
            m = 0;
            for (i = 0;i < rowCount; i++) {
                m = m + lineCharacterSize;
                if(i+1 == rowCount){//最后一行
                    mText = destStr.substring(textTop, toTextLength);
                    m = toTextLength;
                } else {
                    if (m <= toTextLength) {
                        mText = destStr.substring(textTop, m);
                        textWidth2 = paint.measureText(mText);
                        if (textWidth2 > realHeight) {
                            while (textWidth2 > realHeight && m != 1) {
                                m = m - 1;
                                if (m > 0) {
                                    mText = destStr.substring(textTop, m);
                                }else{
                                    break;
                                }
                                textWidth2 = paint.measureText(mText);
                            }
                        }

                    } else {
                        continue;
                    }
                }

                if (m <= 0) {
                    break;
                }
                // Row 0 is placed farthest right: with 3 rows, 30 px spacing and a 5 px offset,
                // row 0 gets y = −65 (screen x 65) and row 2 gets y = −5.
                float y = -bottomLineX - (rowCount-i-1) * oneSpaceWidth;
                Logger.d("==mText=111=:"+ mText +"\ti:"+i+"\t"+y+"\toneSpaceWidth:"+oneSpaceWidth);
                canvas.drawText(mText, 0, y, paint);
                textTop = m;
            }
            // Undoes the rotation so later drawing on this canvas is unaffected.
            canvas.rotate(-90);
        }


    }
}
