/*
 * Draws a bitmap scaled to fit inside the view and centred. Over it, for each result, it draws a
 * translucent white box at the result's rectangle, mapped through the same scale and offset, with
 * the text on top. setResults replaces the list and the image size that the rectangles are
 * measured in, and reset clears both so nothing is drawn. All mapping happens in onDraw, so
 * results stay in image pixels and follow the view's current size.
 */
package com.mg.yurao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mg.translation.ocr.vo.OcrResultVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The recognised picture with its results: the image fitted into the view, and over each
 * recognised block its translation (or the recognised text while no translation is there) on a
 * plain background.
 */
public class OcrResultView extends View {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OcrResultVO> results = new ArrayList<>();
    private Bitmap bitmap;
    private int imageWidth;
    private int imageHeight;

    public OcrResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.argb(230, 255, 255, 255));
        textPaint.setColor(Color.BLACK);
    }

    public void reset() {
        results.clear();
        bitmap = null;
        imageWidth = 0;
        imageHeight = 0;
        invalidate();
    }

    public void setResults(List<OcrResultVO> list, int width, int height, Bitmap image) {
        results.clear();
        if (list != null) {
            results.addAll(list);
        }
        imageWidth = width;
        imageHeight = height;
        bitmap = image;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is nothing to map until both the image size and the view size are known; this also
        // keeps the divisions below off zero.
        if (imageWidth <= 0 || imageHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit-inside scale: a 1000x500 image in a 500x500 view gives min(0.5, 1.0) = 0.5, so it is
        // drawn 500x250 with top = (500 - 250) / 2 = 125.
        float scale = Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
        float left = (getWidth() - imageWidth * scale) / 2f;
        float top = (getHeight() - imageHeight * scale) / 2f;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new RectF(left, top, left + imageWidth * scale, top + imageHeight * scale), null);
        }
        for (OcrResultVO result : results) {
            Rect rect = result.getRect();
            if (rect == null) {
                continue;
            }
            RectF box = new RectF(left + rect.left * scale, top + rect.top * scale, left + rect.right * scale, top + rect.bottom * scale);
            canvas.drawRect(box, boxPaint);
            // The translation wins and the recognised text is the fallback; a block with neither
            // keeps only its background box.
            String text = TextUtils.isEmpty(result.getDestStr()) ? result.getSourceStr() : result.getDestStr();
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            // The result's own text size is scaled like the box. Without one, 70% of the box
            // height is used, and the size never goes below 8 px.
            float size = result.getTextSize() > 0 ? result.getTextSize() * scale : box.height() * 0.7f;
            textPaint.setTextSize(Math.max(size, 8f));
            float fit = textPaint.measureText(text);
            // Text that is too wide shrinks in proportion: 200 px of text in a 100 px box halves
            // the size, again floored at 8, so it can still overflow.
            if (fit > box.width() && fit > 0) {
                textPaint.setTextSize(Math.max(textPaint.getTextSize() * box.width() / fit, 8f));
            }
            // The baseline is lifted by the descent so that descenders stay inside the box.
            canvas.drawText(text, box.left, box.bottom - textPaint.descent(), textPaint);
        }
    }
}
