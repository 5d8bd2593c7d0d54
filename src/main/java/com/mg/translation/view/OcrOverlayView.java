/*
 * Draws translated OCR text over the screen regions it was read from, as a View whose onDraw
 * paints only once a bitmap has been set. Callers pass in the OCR blocks with setText, the
 * captured image with setBitmap and a shift with setOffset. drawOverlay then dims the view and
 * calls drawTextBlocks, which sizes, wraps and paints each block and rebuilds the translated and
 * source text buffers that getResultStr and getSourceStr return. Text size, background fill, line
 * fitting and CJK handling come from preferences read once in the constructor. The view recycles
 * its bitmap when it is detached from the window.
 */
package com.mg.translation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.mg.base.AppUtils;
import com.mg.base.DimenUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

public class OcrOverlayView extends View {
    /**
     * True when the stored target language is CJK; vertical CJK text is then stacked one character
     * at a time, while other vertical text is drawn rotated 90 degrees.
     */
    private final boolean isChina;
    /**
     * Read from AppUtils.isHideBackgroundMode. When it is true, or when AppUtils.isAutoMode is
     * true at draw time, each block gets a box filled with a color sampled from the bitmap and
     * text in the contrasting color, and the full-view dim layer is drawn transparent.
     */
    private final boolean showBackground;
    /**
     * Despite its name, this paint fills the block background boxes: drawOverlay creates it lazily
     * and passes it to drawTextBlocks as rectPaint.
     */
    private Paint strokePaint;
    /**
     * Despite its name, this paint draws the text itself and is passed to drawTextBlocks as
     * textPaint; drawOverlay sets its alpha to decide whether text shows.
     */
    private Paint backgroundPaint;
    /**
     * OCR blocks to draw; if the list is null or empty, drawTextBlocks draws nothing and leaves
     * both buffers empty.
     */
    private List<OcrResultVO> results;
    /**
     * Both scale factors are fixed at 1.0, so scaleOne and scaleTwo return their input unchanged.
     */
    private final float scaleX = 1.0f;
    private final float scaleY = 1.0f;
    /**
     * Pixel shift added to every drawn coordinate and set by setOffset; offsetX also shrinks the
     * width that is available up to the right screen edge.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Text size in pixels. With autoTextSize it is the smallest size a computed size may shrink
     * to; otherwise every block uses exactly this size. The constructor always replaces the
     * initial 25.
     */
    private int minTextSize = 25;
    private boolean autoTextSize = true;
    /**
     * Source image used to sample background colors; onDraw paints nothing while it is null, and
     * it is recycled on detach.
     */
    private Bitmap bitmap;
    /**
     * From AppUtils.isHuanhangLineMode. When text needs more rows than fit in its box, true keeps
     * the row count the text needs and false limits it to the rows that fit the box height.
     */
    private final boolean fitLines;
    /**
     * Rebuilt on every drawTextBlocks call; holds each non-empty translation followed by a
     * newline, in block order.
     */
    private StringBuffer resultBuffer = new StringBuffer();
    /**
     * Runs parallel to resultBuffer and holds the source string of each block whose translation is
     * non-empty.
     */
    private StringBuffer sourceBuffer = new StringBuffer();
    private final Context context;

    /**
     * Reads all layout preferences once, so a later change to them affects only a newly created
     * view. Sizes are stored in dp and converted to pixels here.
     */
    public OcrOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.fitLines = AppUtils.isHuanhangLineMode(context);
        showBackground = AppUtils.isHideBackgroundMode(getContext());
        isChina = TranslateUtils.isCjkLanguage(PreferenceHelper.getInstance(context).getString("translate_country_language", null));
        autoTextSize = PreferenceHelper.getInstance(context).getBoolean("TEXTSIZE_AUTO_KEY", true);
        // Auto mode reads its floor size from one key and fixed mode reads its size from another;
        // a missing value gives 12 dp in both cases.
        if (this.autoTextSize) {
            this.minTextSize = DimenUtils.dpToPx(context, PreferenceHelper.getInstance(context).getInt("TEXTSIZE_AUTO_SIZE_KEY", 12));
        } else {
            this.minTextSize = DimenUtils.dpToPx(context, PreferenceHelper.getInstance(context).getInt("TEXTSIZE_DEFAULT_SIZE_KEY", 12));
        }
    }

    /**
     * Averages the color of the single pixel column at x over rows y to y+height-1. Rows outside
     * the bitmap are skipped but the sum is still divided by the full height: with height 4 and
     * only two rows inside, each with red 200, the result has red 100. A zero height (division by
     * zero) or an x outside the bitmap throws inside the try, and the method returns black.
     */
    public static int averageColor(Bitmap bitmap, int x, int y, int width, int height) {
        int red = 0;
        int green = 0;
        int blue = 0;
        try {
            for (int i = y; i < y + height; i++) {
                if (i < 0 || i >= bitmap.getHeight()) {
                    continue;
                }
                int color = bitmap.getPixel(x, i);
                red += Color.red(color);
                green += Color.green(color);
                blue += Color.blue(color);
            }
            // Integer division per channel; each sum is at most 255 times the row count.
            int avgRed = red / height;
            int avgGreen = green / height;
            int avgBlue = blue / height;
            return Color.rgb(avgRed, avgGreen, avgBlue);
        } catch (Exception e) {
            e.printStackTrace();
            return Color.BLACK;
        }
    }

    /**
     * Picks black or white text for a background by its weighted brightness (0.299 red, 0.587
     * green, 0.114 blue, scaled to 0..1). Brightness above 0.5 gives black; 0.5 or below gives
     * white. Grey 128 scores about 0.502 and gets black, while grey 127 scores about 0.498 and
     * gets white.
     */
    @ColorInt
    public static int getContrastColor(@ColorInt int color) {
        // 计算亮度 (RGB)
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;
        // 根据亮度选择对比色（黑色或白色）
        return 1 - luminance < 0.5 ? Color.BLACK : Color.WHITE;
    }

    /**
     * Paints every block in results and refills both text buffers, handling each block on its own.
     * Its background color is sampled first, then the block is treated as vertical or horizontal.
     * Vertical blocks are laid out as columns (CJK in comic mode, or any text outside comic mode)
     * or wrapped into horizontal rows (non-CJK in comic mode). Horizontal blocks are wrapped into
     * rows that may extend toward the right screen edge when the box is too narrow. Each drawing
     * path clamps the size against minTextSize and draws the box before the text, so the text
     * stays on top.
     */
    private void drawTextBlocks(Canvas canvas, Paint rectPaint, Paint textPaint) {
        // New buffers on each call, so getResultStr reflects only the most recent draw.
        resultBuffer = new StringBuffer();
        sourceBuffer = new StringBuffer();
        if (results == null || results.size() == 0) {
            Logger.debug("drawRectAndText----");
            return;
        }
        // Both modes are read once per draw rather than once per block.
        boolean isComicRoomMode = AppUtils.isOcrComicMode(context);
        boolean isDuanluoMode = AppUtils.isDuanluoLineMode(context);
        for (int i = 0, len = results.size(); i < len; i++) {
            OcrResultVO ocrResultVO = results.get(i);
            String text = ocrResultVO.getDestStr();
            // Blocks with no translation are neither drawn nor recorded.
            if (TextUtils.isEmpty(text)) {
                Logger.debug("drawRectAndText----11111");
                continue;
            }
            // Text is recorded before the null-rect check, so a block without a rectangle still
            // appears in both buffers.
            resultBuffer.append(text + "\n");
            sourceBuffer.append(ocrResultVO.getSourceStr() + "\n");
            Rect rect = ocrResultVO.getRect();
            if (rect == null) {
                continue;
            }
            int finalTextSize = this.minTextSize;
            // Samples a pixel just left of the box at its vertical center, moving to the box's
            // right edge when that x would be at or before 0. For a box at left 50, top 100 and
            // height 40, it reads pixel (48, 120). An x that is past the bitmap width, negative,
            // or equal to the screen height, and any getPixel failure, falls back to averageColor
            // over the box. setColor also sets alpha, so these opaque colors override any alpha
            // that drawOverlay set on the paints.
            if (showBackground || AppUtils.isAutoMode(context)) {
                int color;
                int x = rect.left - 2;
                if (x <= 0) {
                    x = rect.left + rect.width();
                }
                int y = rect.top + rect.height() / 2;
                if (x == DimenUtils.getScreenHeight(context) || x > bitmap.getWidth() || x < 0) {
                    color = averageColor(bitmap, rect.left, rect.top, rect.width(), rect.height());
                } else {
                    try {
                        color = bitmap.getPixel(x, y);
                    } catch (Exception e) {
                        color = averageColor(bitmap, rect.left, rect.top, rect.width(), rect.height());
                    }
                }
                rectPaint.setColor(color);
                textPaint.setColor(getContrastColor(color));
            }


            // Boxes taller than they are wide count as vertical, unless AppUtils.isDuanluoLineMode
            // is true, in which case the OCR result's own vertical flag decides.
            boolean verticalState = rect.width() < rect.height();
            if (isDuanluoMode) {
                verticalState = ocrResultVO.isVerticalState();
            }
            Logger.debug("====11===verticalState==:" + verticalState + "\t" + text + "\tmisChina:" + isChina);
            if (verticalState) {

                int width = rect.width();
                int height = rect.height();
                // OCR line count of the block; it divides the width for the starting size and
                // chooses between the single-column and multi-column paths.
                int lineSize = ocrResultVO.getLines();
                if (isComicRoomMode) {
                    if (isChina) {

                        // The starting size divides the box width by the line count using integer
                        // division, then takes 85 percent: width 100 with 3 lines gives 33 * 0.85
                        // = 28.05. Fixed-size mode replaces this with minTextSize, and auto mode
                        // never goes below it.
                        float size = (width / lineSize) * 0.85f;
                        if (!autoTextSize) {
                            size = finalTextSize;
                        } else if (size < finalTextSize) {
                            size = finalTextSize;
                        }

                        textPaint.setTextSize(size);
                        float textX;
                        // Centers a single column of width size horizontally in the box.
                        textX = rect.centerX() - size / 2;
                        // For stacked characters, the horizontal advance of the whole string
                        // serves as the column height.
                        float strHeight = textPaint.measureText(text);
                        // When the text fits, the box height is used as the column height, so the
                        // background covers the whole box.
                        if (strHeight < rect.height()) {
                            strHeight = rect.height();
                        } else {
                            // Scales the size by how far the column overflows (box height 200 and
                            // column 400 at size 20 give 10), then raises it to minTextSize if
                            // lower; fixed mode goes straight to minTextSize. Multi-column text
                            // then starts half a size in from the left edge, and the column is
                            // measured again at the new size.
                            float realSize = (rect.height() / strHeight) * size;
                            size = finalTextSize;
                            if (realSize < size) {
                                realSize = size;
                            }
                            if (autoTextSize) {
                                size = realSize;
                            }
                            Logger.debug("strHeight:" + strHeight + "\trect.height():" + rect.height() + "\trealSize:" + size + "\ttext:" + text);
                            textPaint.setTextSize(size);
                            if (ocrResultVO.getLines() > 1) {
                                textX = rect.left + size / 2;
                            } else {
                                textX = rect.centerX() - size / 2;
                            }
                            strHeight = textPaint.measureText(text);
                        }
                        // Single column: the background runs from the box top down by the column
                        // height, which is the box height if the text fitted and the re-measured
                        // length otherwise.
                        if (lineSize == 1) {
                            if (showBackground || AppUtils.isAutoMode(context)) {
                                Logger.debug("====画背景  ");
                                canvas.drawRect(rect.left + this.offsetX, rect.top + this.offsetY, rect.right + this.offsetX, rect.top + this.offsetY + strHeight, rectPaint);
                            }
                            float strh = 0;
                            int totalTextSize = text.length();
                            // Draws one character per call and moves the baseline down by each
                            // character's advance, so the first baseline sits one advance below
                            // the box top.
                            for (int k = 0; k < totalTextSize; k++) {
                                char t = text.charAt(k);
                                float tm = textPaint.measureText(text, k, k + 1);
                                strh = strh + tm;
                                canvas.drawText(new StringBuffer().append(t).toString(), textX + offsetX, rect.top + offsetY + strh, textPaint);
                            }
                        } else {
                            if (showBackground || AppUtils.isAutoMode(context)) {
                                Logger.debug("====画背景  ");
                                canvas.drawRect(rect.left + this.offsetX, rect.top + this.offsetY, rect.right + this.offsetX, rect.top + this.offsetY + rect.height(), rectPaint);
                            }
                            Logger.debug("=strHeight==:" + strHeight + "\tlineSize:" + lineSize + "\t" + rect.width() + "\t" + rect.height());
                            // Splits the text into columns. strWidth is the average advance per
                            // character, lineCount is the number of box-height columns the text
                            // needs (rounded up), and needLineTextSize is the number of characters
                            // per column. For 10 characters measuring 300 in a box 100 high: 30
                            // per character, 3 columns of 3 characters each, giving ranges 0-3,
                            // 3-6 and 6-10.
                            int totalTextSize = text.length();
                            float strWidth = strHeight / totalTextSize;
                            int lineCount = (int) (strHeight / rect.height()) + (strHeight % rect.height() > 0 ? 1 : 0);
                            int needLineTextSize = (int) (rect.height() / strWidth);
                            int lineSecondTextSize = rect.height();
                            int index = 0;
                            int start = 0;
                            for (int j = 0; j < lineCount; j++) {
                                // index advances from the end of the previous column; the last
                                // column always takes the rest of the text.
                                index = index + needLineTextSize;
                                float tv = 0;
                                String lineText;
                                if (j + 1 == lineCount) {
                                    lineText = text.substring(start, totalTextSize);
                                    start = totalTextSize;
                                } else {
                                    // A column whose end would pass the end of the text is
                                    // skipped, leaving the remaining text to the last column.
                                    if (index > totalTextSize) {
                                        continue;
                                    }
                                    lineText = text.substring(start, index);
                                    float tw = textPaint.measureText(lineText);
                                    // Removes one character at a time until the column fits the
                                    // box height, or stops when index reaches 1.
                                    if (tw > lineSecondTextSize) {
                                        while (tw > lineSecondTextSize) {
                                            if (index == 1) {
                                                break;
                                            }
                                            index = index - 1;
                                            lineText = text.substring(start, index);
                                            tw = textPaint.measureText(lineText);
                                        }
                                    }
                                    start = index;
                                }
                                int totalLineSize = lineText.length();
                                for (int k = 0; k < totalLineSize; k++) {
                                    char t = lineText.charAt(k);
                                    float tm = textPaint.measureText(lineText, k, k + 1);
                                    tv = tv + tm;
                                    // Columns advance left to right by the size plus 5 pixels of
                                    // spacing.
                                    canvas.drawText(new StringBuffer().append(t).toString(), textX + offsetX + (size + 5) * j, rect.top + offsetY + tv, textPaint);
                                }
                                index = start;
                            }
                        }
                    } else {
                        // Non-CJK text in a vertical comic box is wrapped into horizontal rows;
                        // the starting size is computed and clamped as in the CJK case.
                        float size = (width / lineSize) * 0.85f;
                        Logger.debug("===text=:" + text + "\tsize:" + size);
                        if (!autoTextSize) {
                            size = finalTextSize;
                        } else if (size < finalTextSize) {
                            size = finalTextSize;
                        }
                        Logger.debug("==111=text=:" + text + "\tsize:" + size);
                        textPaint.setTextSize(size);
                        // Here measureText gives the single-line width. newLineCount is the number
                        // of rows the text needs at box width (rounded up), lineTextSize is the
                        // number of characters per row from the average advance, and
                        // newCanShowLineSize is how many rows with a pitch of size+5 fit in the
                        // box height.
                        float textHeight = textPaint.measureText(text);
                        int totalTextSize = text.length();
                        int newLineCount = (int) (textHeight / width) + (textHeight % width > 0 ? 1 : 0);
                        int lineTextSize = (int) (width / (textHeight / totalTextSize));
                        int newCanShowLineSize = (int) (height / (size + 5));
                        int realHeight = (int) (size + 5);
                        Logger.debug("===newCanShowLineSize===:" + newCanShowLineSize + "\tnewLineCount:" + newLineCount + "\tsize:" + size + "\trealHeight:" + height);
                        // At least one row, so a box shorter than one pitch still shows text.
                        if (newCanShowLineSize == 0) {
                            newCanShowLineSize = 1;
                        }
                        int lineCount = newLineCount;
                        // If every needed row fits, the rows are spread over the whole height
                        // (height 90 with 3 fitting rows gives a pitch of 30), and all of them are
                        // iterated even if fewer carry text.
                        if (newCanShowLineSize >= lineCount) {
                            realHeight = height / newCanShowLineSize;
                            lineCount = newCanShowLineSize;
                            Logger.debug("多行：\tlineCount:" + lineCount + "\tlineTextSize:" + lineTextSize);
                        } else {
                            // Otherwise the size shrinks by 10 percent per step, recomputing every
                            // measure, until the rows fit or the size is no longer above
                            // minTextSize; in fixed mode the size already equals minTextSize, so
                            // no step runs.
                            while (size > finalTextSize) {
                                size = size - size * 0.1f;
                                textPaint.setTextSize(size);
                                textHeight = textPaint.measureText(text);
                                totalTextSize = text.length();
                                newLineCount = (int) (textHeight / width) + (textHeight % width > 0 ? 1 : 0);
                                lineTextSize = (int) (width / (textHeight / totalTextSize));
                                newCanShowLineSize = (int) (height / (size + 5));
                                realHeight = (int) (size + 5);
                                if (newCanShowLineSize >= newLineCount) {
                                    break;
                                }
                            }
                            // After shrinking, fitLines chooses between the rows the text needs
                            // and the rows that fit; a single row takes the full box height as its
                            // pitch.
                            if (!fitLines) {
                                Logger.debug("===newCanShowLineSize=111==:" + newCanShowLineSize + "\tlineCount:" + newCanShowLineSize + "\trealHeight:" + height);
                                lineCount = newCanShowLineSize;
                            } else {
                                lineCount = newLineCount;
                            }
                            if (lineCount == 1) {
                                realHeight = height;
                            }
                        }
                        Logger.debug("===newCanShowLineSize=show==:\tlineCount:" + lineCount + "\trealHeight:" + height);
                        //需要再换行
                        Paint.FontMetrics fontMetricsInt = textPaint.getFontMetrics();
                        // Baseline that centers the font's top-to-bottom extent in the first row;
                        // FontMetrics.top is negative, so subtracting it moves the baseline down.
                        // Each later row adds one pitch, and realHeight / 2 uses integer division.
                        float textY = rect.top + realHeight / 2 - (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.top;
                        List<String> list = new ArrayList<>();
                        int index = 0;
                        int start = 0;
                        // The background width starts at the box width and grows to the widest
                        // row.
                        float textWidth = width;
                        for (int j = 0; j < lineCount; j++) {
                            // Rows are cut by character count from the previous row's end; rows
                            // that would run past the text are skipped, and the last row takes
                            // whatever remains.
                            index = index + lineTextSize;
                            String lineText;
                            if (j + 1 == lineCount) {
                                lineText = text.substring(start, totalTextSize);
                                Logger.debug("最后一行:" + lineText + "\t" + j);
                                start = totalTextSize;
                            } else {
                                if (index > totalTextSize) {
                                    continue;
                                }
                                lineText = text.substring(start, index);
                                Logger.debug("不是  最后一行:" + lineText + "\t" + j + "\tlastIndex:" + index + "\ttotalTextSize：" + totalTextSize);
                                start = index;
                            }

                            float newWidth = textPaint.measureText(lineText);
                            if (newWidth > textWidth) {
                                textWidth = newWidth;
                            }
                            list.add(lineText);
                            index = start;
                        }
                        int lineCountSize = list.size();
                        if (showBackground || AppUtils.isAutoMode(context)) {
                            // The background height covers the rows actually produced, which may
                            // be fewer than lineCount because of skipped rows.
                            canvas.drawRect(rect.left + this.offsetX, rect.top + this.offsetY, rect.left + this.offsetX + textWidth, rect.top + this.offsetY + realHeight * lineCountSize, rectPaint);
                        }
                        for (int k = 0; k < lineCountSize; k++) {
                            String lineText = list.get(k);
                            canvas.drawText(lineText, rect.left + this.offsetX, textY + this.offsetY + realHeight * k, textPaint);
                        }
                        list.clear();
                    }

                } else {
                    // Vertical blocks outside comic mode: sizing and column splitting follow the
                    // CJK comic path, but non-CJK text is drawn rotated instead of stacked.
                    float size = (rect.width() / lineSize) * 0.85f;
                    if (!autoTextSize) {
                        size = (finalTextSize);
                    } else if (size < finalTextSize) {
                        size = (finalTextSize);
                    }

                    textPaint.setTextSize(size);
                    float textX = rect.centerX() - size / 2;
                    float strHeight = textPaint.measureText(text);
                    if (strHeight < rect.height()) {
                        strHeight = rect.height();
                    } else {
                        float realSize = (rect.height() / strHeight) * size;
                        size = finalTextSize;
                        if (realSize < size) {
                            realSize = size;
                        }
                        if (autoTextSize) {
                            size = realSize;
                        }
                        Logger.debug("strHeight:" + strHeight + "\trect.height():" + rect.height() + "\trealSize:" + size + "\ttext:" + text);
                        textPaint.setTextSize(size);
                        if (ocrResultVO.getLines() > 1) {
                            textX = rect.left + size / 2;
                        } else {
                            textX = rect.centerX() - size / 2;
                        }
                        strHeight = textPaint.measureText(text);
                    }
                    if (lineSize == 1) {
                        if (showBackground || AppUtils.isAutoMode(context)) {
                            Logger.debug("====画背景  ");
                            canvas.drawRect(rect.left + this.offsetX, rect.top + this.offsetY, rect.right + this.offsetX, rect.top + this.offsetY + strHeight, rectPaint);
                        }
                        // Rotates the canvas 90 degrees around the column start so the text runs
                        // downward, then rotates it back so later drawing is not affected.
                        if (!isChina) {
                            canvas.rotate(90, textX + offsetX, rect.top + offsetY);
                            canvas.drawText(text, textX + offsetX, rect.top + offsetY, textPaint);
                            canvas.rotate(-90, textX + offsetX, rect.top + offsetY);
                        } else {
                            float strh = 0;
                            int totalTextSize = text.length();
                            for (int k = 0; k < totalTextSize; k++) {
                                char t = text.charAt(k);
                                float tm = textPaint.measureText(text, k, k + 1);
                                strh = strh + tm;
                                canvas.drawText(new StringBuffer().append(t).toString(), textX + offsetX, rect.top + offsetY + strh, textPaint);
                            }
                        }
                    } else {
                        if (showBackground || AppUtils.isAutoMode(context)) {
                            Logger.debug("====画背景  ");
                            canvas.drawRect(rect.left + this.offsetX, rect.top + this.offsetY, rect.right + this.offsetX, rect.top + this.offsetY + rect.height(), rectPaint);
                        }
                        Logger.debug("=strHeight==:" + strHeight + "\tlineSize:" + lineSize + "\t" + rect.width() + "\t" + rect.height());
                        int totalTextSize = text.length();
                        float strWidth = strHeight / totalTextSize;
                        int lineCount = (int) (strHeight / rect.height()) + (strHeight % rect.height() > 0 ? 1 : 0);
                        int needLineTextSize = (int) (rect.height() / strWidth);
                        int lineSecondTextSize = rect.height();
                        int index = 0;
                        int start = 0;
                        for (int j = 0; j < lineCount; j++) {
                            index = index + needLineTextSize;
                            String lineText;
                            if (j + 1 == lineCount) {
                                lineText = text.substring(start, totalTextSize);
                                start = totalTextSize;
                            } else {
                                if (index > totalTextSize) {
                                    continue;
                                }
                                lineText = text.substring(start, index);
                                float tw = textPaint.measureText(lineText);
                                if (tw > lineSecondTextSize) {
                                    while (tw > lineSecondTextSize) {
                                        if (index == 1) {
                                            break;
                                        }
                                        index = index - 1;
                                        lineText = text.substring(start, index);
                                        tw = textPaint.measureText(lineText);
                                    }
                                }
                                start = index;
                            }
                            if (!isChina) {
                                // rotated lines are laid out from the right edge towards the left
                                float lineX = rect.right - size + offsetX - (size + 5) * j;
                                // With right 300 and size 20, column 0 is drawn at x 280 and
                                // column 1 at 255, each column rotated around its own top point.
                                canvas.rotate(90, lineX, rect.top + offsetY);
                                canvas.drawText(lineText, lineX, rect.top + offsetY, textPaint);
                                canvas.rotate(-90, lineX, rect.top + offsetY);
                            } else {
                                float tv = 0;
                                int totalLineSize = lineText.length();
                                for (int k = 0; k < totalLineSize; k++) {
                                    char t = lineText.charAt(k);
                                    float tm = textPaint.measureText(lineText, k, k + 1);
                                    tv = tv + tm;
                                    // CJK columns go left to right from textX, in the opposite
                                    // direction from the rotated columns.
                                    canvas.drawText(new StringBuffer().append(t).toString(), textX + offsetX + (size + 5) * j, rect.top + offsetY + tv, textPaint);
                                }

                            }
                            index = start;
                        }
                    }
                }

            } else {
                // Horizontal boxes start at 85 percent of the box height. With several OCR lines,
                // each line's share after 5 pixels of gap per line break is used, with integer
                // division: height 100 with 3 lines gives (100 - 10) / 3 = 30, then 25.5.
                float size = (rect.height() * 0.85f);
                if (ocrResultVO.getLines() > 1) {
                    size = ((rect.bottom - rect.top - (ocrResultVO.getLines() - 1) * 5) / ocrResultVO.getLines()) * 0.85f;
                }
                if (!autoTextSize) {
                    size = (finalTextSize);
                } else if (size < finalTextSize) {
                    size = (finalTextSize);
                }
                textPaint.setTextSize(size);
                // Room from the box's left edge to the right edge of the screen, used when the
                // translation is too long for the box.
                int canShowWidth = DimenUtils.getScreenWidth(getContext()) - rect.left - this.offsetX;
                int realWidth = rect.width();
                int realHeight = rect.height();
                float textTotalWidth = textPaint.measureText(text);
                float maxWidth = realWidth;
                // Runs only when the size is above minTextSize, which can happen only in auto
                // mode. It scales the size by box width over text width (text 300 wide in a box
                // 200 wide at size 30 gives 20), raises it to minTextSize if lower, and measures
                // the text again.
                if (maxWidth < textTotalWidth && size > finalTextSize) {
                    float scale = maxWidth / textTotalWidth;
                    float realSize = scale * size;
                    if (realSize < finalTextSize) {
                        realSize = finalTextSize;
                    }
                    Logger.debug("===========size:" + size + "\trealSize:" + realSize + "\tscale:" + scale + "\ttextSize:" + finalTextSize + "\t" + text);
                    if (!autoTextSize) {
                        size = finalTextSize;
                    } else {
                        size = realSize;
                    }
                    textPaint.setTextSize(size);
                    textTotalWidth = textPaint.measureText(text);
                }
                Paint.FontMetrics fontMetricsInt = textPaint.getFontMetrics();
                int totalTextSize = text.length();
                // lineCount is the number of rows needed at box width (rounded up), and
                // lineTextSize is the number of characters per row from the average advance.
                float strWidth = textTotalWidth / totalTextSize;
                int lineCount = (textTotalWidth % maxWidth > 0 ? 1 : 0) + (int) (textTotalWidth / maxWidth);
                int lineTextSize = (int) (maxWidth / strWidth);
                Logger.debug("=====text:" + text + "\ttotalTextSize:" + totalTextSize + "\toneWidth:" + strWidth + "\tlineCount:" + lineCount
                        + "\tocrResultVO.getLines():" + ocrResultVO.getLines() + "\t" + realWidth);
                // The text needs more rows than the OCR found, so the count is redone with rows as
                // wide as canShowWidth.
                if (lineCount > ocrResultVO.getLines()) {
                    Logger.debug("=显示111：");
                    float showWidth = canShowWidth;
                    int newLineCount = (int) (textTotalWidth / showWidth) + (textTotalWidth % showWidth > 0 ? 1 : 0);
                    int newLineTextSize = (int) (showWidth / strWidth);
                    // At screen-wide row width, the text fits within the OCR line count.
                    if (newLineCount <= ocrResultVO.getLines()) {
                        int lines = ocrResultVO.getLines();
                        // One line: the text is drawn on a single baseline centered in the box and
                        // may run past the box's right edge; the background is sized to the text
                        // width.
                        if (lines == 1) {
                            Logger.debug("一行显示");
                            if (showBackground || AppUtils.isAutoMode(context)) {
                                float textWidth = textPaint.measureText(text);
                                canvas.drawRect(rect.left + this.offsetX, rect.top + this.offsetY, rect.left + this.offsetX + textWidth, rect.top + this.offsetY + rect.height(), rectPaint);
                            }
                            float textY = rect.centerY() - (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.top;
                            canvas.drawText(text, rect.left + this.offsetX, textY + this.offsetY, textPaint);
                        } else {
                            Logger.debug("=lineCount111：" + lines);
                            // Several lines: characters are shared out evenly by count (total
                            // divided by lines), each row gets the box height divided by lines,
                            // and any row wider than canShowWidth is cut back one character at a
                            // time.
                            int lineTextCount = totalTextSize / lines;
                            Logger.debug("多行：\tlineCount:" + lines + "\tlineTextSize:" + lineTextCount);
                            int lineHeight = realHeight / lines;
                            float textY = rect.top + lineHeight / 2 - (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.top;
                            List<String> list = new ArrayList<>();
                            int start = 0;
                            int index = 0;
                            for (int j = 0; j < lines; j++) {
                                index = index + lineTextCount;
                                String lineText;
                                float newWidth;
                                if (j + 1 == lines) {
                                    lineText = text.substring(start, totalTextSize);
                                    Logger.debug("最后一行:" + lineText + "\t" + j);
                                    newWidth = textPaint.measureText(lineText);
                                    start = totalTextSize;
                                } else {
                                    Logger.debug("不是  最后一行:\t" + j + "\tlastIndex:" + index + "\ttotalTextSize：" + totalTextSize);
                                    if (index > totalTextSize) {
                                        continue;
                                    }
                                    lineText = text.substring(start, index);
                                    newWidth = textPaint.measureText(lineText);
                                    Logger.debug("lineText:" + lineText + "\t" + realWidth + "\t" + textPaint.measureText(lineText) + "\t" + newWidth);
                                    if (newWidth > showWidth) {
                                        Logger.debug("====小混混：" + lineText);
                                        while (newWidth > showWidth && index != 1) {
                                            index = index - 1;
                                            lineText = text.substring(start, index);
                                            newWidth = textPaint.measureText(lineText);
                                        }
                                    }
                                    start = index;
                                }
                                // maxWidth widens the background to the widest row.
                                if (newWidth > maxWidth) {
                                    maxWidth = newWidth;
                                }
                                list.add(lineText);
                                index = start;
                            }
                            int lineCountSize = list.size();
                            if (showBackground || AppUtils.isAutoMode(context)) {
                                canvas.drawRect(rect.left + this.offsetX, rect.top + this.offsetY, rect.left + this.offsetX + maxWidth, rect.top + this.offsetY + lineHeight * lineCountSize, rectPaint);
                            }
                            for (int k = 0; k < lineCountSize; k++) {
                                String lineText = list.get(k);
                                canvas.drawText(lineText, rect.left + this.offsetX, textY + this.offsetY + lineHeight * k, textPaint);
                            }
                            list.clear();
                        }
                    } else {
                        // Even screen-wide rows exceed the OCR line count, so rows with a pitch of
                        // size+5 are counted against the box height. If all needed rows fit, they
                        // are spread over the height. Otherwise, fitLines true switches to
                        // lineCount (the count at box width) and false keeps the rows that fit; a
                        // single row takes the full height.
                        int newCanShowLineSize = (int) (realHeight / (size + 5));
                        int lineHeight = (int) (size + 5);
                        Logger.debug("===newCanShowLineSize===:" + newCanShowLineSize + "\tnewLineCount:" + newLineCount + "\tsize:" + size + "\trealHeight:" + realHeight);
                        if (newCanShowLineSize == 0) {
                            newCanShowLineSize = 1;
                        }
                        if (newCanShowLineSize >= newLineCount) {
                            lineHeight = realHeight / newCanShowLineSize;
                            Logger.debug("多行：\tlineCount:" + newCanShowLineSize + "\tlineTextSize:" + newLineTextSize);
                        } else {
                            if (!fitLines) {
                                Logger.debug("===newCanShowLineSize=111==:" + newCanShowLineSize + "\tlineCount:" + newCanShowLineSize + "\trealHeight:" + realHeight);
                            } else {
                                newCanShowLineSize = lineCount;
                            }
                            if (newCanShowLineSize == 1) {
                                lineHeight = realHeight;
                            }
                        }
                        Logger.debug("===newCanShowLineSize=show==:\tlineCount:" + newCanShowLineSize + "\trealHeight:" + realHeight);
                        float textY = rect.top + lineHeight / 2 - (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.top;
                        List<String> list = new ArrayList<>();
                        int index = 0;
                        int start = 0;
                        // Each row takes newLineTextSize characters, sized for canShowWidth; the
                        // last row takes the rest.
                        for (int j = 0; j < newCanShowLineSize; j++) {
                            index = index + newLineTextSize;
                            String lineText;
                            float newWidth;
                            if (j + 1 == newCanShowLineSize) {
                                lineText = text.substring(start, totalTextSize);
                                Logger.debug("最后一行:" + lineText + "\t" + j);
                                newWidth = textPaint.measureText(lineText);
                                start = totalTextSize;
                            } else {
                                Logger.debug("不是  最后一行:\t" + j + "\tlastIndex:" + index + "\ttotalTextSize：" + totalTextSize);
                                if (index > totalTextSize) {
                                    continue;
                                }
                                lineText = text.substring(start, index);
                                newWidth = textPaint.measureText(lineText);
                                Logger.debug("lineText:" + lineText + "\t" + realWidth + "\t" + textPaint.measureText(lineText) + "\t" + newWidth);
                                if (newWidth > showWidth) {
                                    Logger.debug("====小混混：" + lineText);
                                    while (newWidth > showWidth && index != 1) {
                                        index = index - 1;
                                        lineText = text.substring(start, index);
                                        newWidth = textPaint.measureText(lineText);
                                    }
                                }
                                start = index;
                            }
                            if (newWidth > maxWidth) {
                                maxWidth = newWidth;
                            }
                            list.add(lineText);
                            index = start;
                        }
                        int lineCountSize = list.size();
                        if (showBackground || AppUtils.isAutoMode(context)) {
                            canvas.drawRect(rect.left + this.offsetX, rect.top + this.offsetY, rect.left + this.offsetX + maxWidth, rect.top + this.offsetY + lineHeight * lineCountSize, rectPaint);
                        }
                        for (int k = 0; k < lineCountSize; k++) {
                            String lineText = list.get(k);
                            canvas.drawText(lineText, rect.left + this.offsetX, this.offsetY + textY + lineHeight * k, textPaint);
                        }
                        list.clear();
                    }
                } else {
                    // The text fits within the OCR line count at box width; a measured width of
                    // zero gives lineCount 0, which is raised to one line.
                    if (lineCount == 0) {
                        lineCount = 1;
                    }
                    // One line: the background covers exactly the box and the baseline is centered
                    // in it.
                    if (lineCount == 1) {
                        if (showBackground || AppUtils.isAutoMode(context)) {
                            Logger.debug("==话背景==" + text + "\t" + rect.width() + "\trealWidth:" + realWidth + "\t" + rect.height());
                            canvas.drawRect(rect.left + this.offsetX, rect.top + this.offsetY, rect.left + this.offsetX + realWidth, rect.top + this.offsetY + rect.height(), rectPaint);
                        }
                        float textY = rect.centerY() - (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.top;
                        canvas.drawText(text, rect.left + this.offsetX, textY + this.offsetY, textPaint);
                    } else {
                        // Several lines: rows of lineTextSize characters with a pitch of box
                        // height divided by lineCount; a row wider than canShowWidth is cut back
                        // one character at a time.
                        int lineHeight = realHeight / lineCount;
                        float textY = rect.top + lineHeight / 2 - (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.top;
                        List<String> list = new ArrayList<>();
                        int index = 0;
                        int start = 0;
                        float width = canShowWidth;
                        for (int j = 0; j < lineCount; j++) {
                            index = index + lineTextSize;
                            String lineText;
                            float newWidth;
                            if (j + 1 == lineCount) {
                                lineText = text.substring(start, totalTextSize);
                                Logger.debug("最后一行:" + lineText + "\t" + j);
                                newWidth = textPaint.measureText(lineText);
                                start = totalTextSize;
                            } else {
                                Logger.debug("不是  最后一行:\t" + j + "\tlastIndex:" + index + "\ttotalTextSize：" + totalTextSize);
                                if (index > totalTextSize) {
                                    continue;
                                }
                                lineText = text.substring(start, index);
                                newWidth = textPaint.measureText(lineText);
                                Logger.debug("lineText:" + lineText + "\t" + realWidth + "\t" + textPaint.measureText(lineText) + "\t" + newWidth);
                                if (newWidth > width) {
                                    Logger.debug("====小混混：" + lineText);
                                    while (newWidth > width && index != 1) {
                                        index = index - 1;
                                        lineText = text.substring(start, index);
                                        newWidth = textPaint.measureText(lineText);
                                    }
                                }
                                start = index;
                            }
                            if (newWidth > maxWidth) {
                                maxWidth = newWidth;
                            }
                            list.add(lineText);
                            index = start;
                        }
                        int lineCountSize = list.size();
                        if (showBackground || AppUtils.isAutoMode(context)) {
                            canvas.drawRect(rect.left + this.offsetX, rect.top + this.offsetY, rect.left + this.offsetX + maxWidth, rect.top + this.offsetY + lineHeight * lineCountSize, rectPaint);
                        }
                        for (int k = 0; k < lineCountSize; k++) {
                            String lineText = list.get(k);
                            canvas.drawText(lineText, rect.left + this.offsetX, textY + this.offsetY + lineHeight * k, textPaint);
                        }
                        list.clear();
                    }
                }
            }
        }
    }

    /**
     * Multiplies by scaleX, which is 1.0, so the value comes back unchanged.
     */
    private float scaleOne(float x) {
        return x * scaleX;
    }

    /**
     * Multiplies by scaleY, which is 1.0, so the value comes back unchanged.
     */
    private float scaleTwo(float y) {
        return y * scaleY;
    }

    /**
     * Delegates to scaleOne.
     */
    private float scaleViaOne(float x) {
        return scaleOne(x);
    }

    /**
     * Delegates to scaleTwo.
     */
    private float scaleViaTwo(float y) {
        return scaleTwo(y);
    }

    /**
     * Creates the two paints on first use and keeps them across draws. With showOverlay, the text
     * paint is made opaque again and the whole view is dimmed black at alpha 190, or drawn clear
     * (alpha 0) when boxes get sampled backgrounds. Without showOverlay, the text paint gets alpha
     * 0. The blocks are drawn in both cases.
     */
    public void drawOverlay(Canvas canvas, boolean showOverlay) {
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStrokeWidth(2f);
            strokePaint.setAntiAlias(true);
        }
        if (backgroundPaint == null) {
            backgroundPaint = new Paint();
            backgroundPaint.setColor(Color.WHITE);
        }
        if (showOverlay) {
            backgroundPaint.setAlpha(255);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            if (showBackground || AppUtils.isAutoMode(context)) {
                paint.setAlpha(0);
            } else {
                paint.setAlpha(190);
            }
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        } else {
            backgroundPaint.setAlpha(0);
        }
        drawTextBlocks(canvas, strokePaint, backgroundPaint);
    }

    /**
     * Returns 1 for any height and width.
     */
    public float getRatio(float h, float w) {
        return 1;
    }

    /**
     * Translated text from the latest drawTextBlocks call, one block per line; empty until a draw
     * with non-empty translations has run.
     */
    public String getResultStr() {
        return resultBuffer == null ? "" : resultBuffer.toString();
    }

    /**
     * Source text for the same blocks as getResultStr, in the same order.
     */
    public String getSourceStr() {
        return sourceBuffer == null ? "" : sourceBuffer.toString();
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Recycles the bitmap the view was given and drops the reference, so onDraw stops drawing and
     * the caller must not use that bitmap afterwards; drawing again needs a new setBitmap call.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("=====result   onDetachedFromWindow");
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Draws only while a bitmap is present, always with the overlay turned on.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            drawOverlay(canvas, true);
        }
    }

    /**
     * Stores the reference without copying it and without requesting a redraw; the view recycles
     * this bitmap when it is detached.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Stores the list reference itself, so later changes to the list show on the next draw; no
     * redraw is requested here.
     */
    public void setText(List<OcrResultVO> text) {
        this.results = text;
    }
}
