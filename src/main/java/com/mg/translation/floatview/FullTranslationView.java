/*
 * Draws a full-screen overlay of translated OCR text over a captured screen image, placing one
 * label on each recognised region. showTranslations hands the results to translateAsync, which
 * runs adjustLayout on an executor thread. adjustLayout grows each result's rect in place through
 * expandRight, expandDown and resolveOverlap, so the text fits without running into neighbouring
 * results. It then posts true to a MediatorLiveData, whose main-thread observer calls
 * renderResults to build a TextView or VerticalTextView for each result and colour it from pixels
 * sampled around the region. Screen size and preference flags come from init, and every label
 * click goes through handleClick to the TranslationListener.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MediatorLiveData;

import com.mg.base.AppUtils;
import com.mg.base.BaseApplication;
import com.mg.base.DimenUtils;
import com.mg.base.PreferenceHelper;
import com.mg.translation.R;
import com.mg.translation.databinding.FullTranslationViewBinding;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;
import com.mg.translation.view.VerticalTextView;

import java.util.List;
import java.util.Set;

//占满全屏覆盖识别结果
public class FullTranslationView extends LinearLayout {

    /**
     * Context captured in init and used to create labels and read preferences.
     */
    private Context context;
    private TranslationListener listener;
    private FullTranslationViewBinding binding;
    /**
     * Real display size in pixels, set in init; used to cap every expansion so a rect never grows
     * past the screen's right or bottom edge.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Filled by renderResults with one destination or source line per rendered result, and
     * recreated on each render.
     */
    private StringBuffer resultBuffer = new StringBuffer();
    private StringBuffer sourceBuffer = new StringBuffer();
    private Bitmap bitmap;
    /**
     * Screen position of the bitmap's origin; added to each rect to get the label's margins inside
     * the frame layout.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Lower bound in pixels for horizontal text size in adjustLayout; init replaces the default of
     * 25 with a sp preference converted to pixels.
     */
    private int minTextSize = 25;

    /**
     * Every constructor ends in init, so the binding, screen size and flags are ready before any
     * other method runs.
     */
    public FullTranslationView(Context context) {
        super(context);
        init(context);
    }

    public FullTranslationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullTranslationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FullTranslationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * All three click handlers forward to handleClick, so the kind of label clicked does not
     * change the outcome.
     */
    private void onResultClick(OcrResultVO ocrResultVO, View view) {
        handleClick(ocrResultVO);
    }

    private void onTextClick(OcrResultVO ocrResultVO, View view) {
        handleClick(ocrResultVO);
    }

    /**
     * When true, labels get the accessibility drawable instead of a sampled background colour;
     * init sets it to false.
     */
    private boolean accessibilityMode;

    private void onTouchClick(OcrResultVO ocrResultVO, View view) {
        handleClick(ocrResultVO);
    }

    /**
     * Set in init from the target language; picks which length estimate the vertical branch of
     * adjustLayout compares with the rect height.
     */
    private boolean autoTextSize;
    /**
     * When either isTablet or isDarkMode is true, the overlay background is transparent and each
     * label samples its own background and a contrasting text colour. Otherwise the colour stays
     * 0, which is fully transparent, and the text is white.
     */
    private boolean isTablet;
    private boolean isDarkMode;

    /**
     * Static entry point that routes a click on an external view into the same handleClick path.
     */
    public static void forwardQuickClick(FullTranslationView instance, OcrResultVO resultVO, View view) {
        instance.onTouchClick(resultVO, view);
    }

    /**
     * Samples only column x over rows y to y+height-1, skipping rows outside the bitmap, but
     * always divides by height. For example, with height 4, only two rows in range and red 200 in
     * each, r = 400 / 4 = 100. A height of 0 or an out-of-range x throws, and the catch returns
     * opaque black.
     */
    public static int averageColor(Bitmap bitmap, int x, int y, int width, int height) {
        int r = 0, g = 0, b = 0;
        try {
            for (int i = y; i < y + height; i++) {
                if (i >= 0 && i < bitmap.getHeight()) {
                    int pixel = bitmap.getPixel(x, i);
                    r += Color.red(pixel);
                    g += Color.green(pixel);
                    b += Color.blue(pixel);
                }
            }
            r = r / (height);
            g = g / (height);
            b = b / (height);
            return Color.rgb(r, g, b);
        } catch (Exception e) {
            e.printStackTrace();
            return 0xFF000000;
        }
    }


    /**
     * gray is one minus the luminance scaled to 0..1, so a light background gives a low gray.
     * White gives 0, which picks black text, and black gives 1, which picks white text; the switch
     * happens at luminance 127.5.
     */
    @ColorInt
    public static int contrastTextColor(@ColorInt final int background) {
        // 计算灰度值
        double gray = 1 - (0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background)) / 255;
        return gray < 0.5 ? Color.BLACK : Color.WHITE; // 返回最终颜色值
    }

    /**
     * Must run on the main thread because it adds views. It only adds labels and does not remove
     * earlier ones; clearViews does that. Results with empty destination text or no rect are
     * skipped both here and in adjustLayout, so the buffers and labels match.
     */
    private void renderResults(Bitmap bitmap, int startX, int startY, List<OcrResultVO> list, Boolean success) {
        resultBuffer = new StringBuffer();
        sourceBuffer = new StringBuffer();
        this.bitmap = bitmap;
        this.offsetX = startX;
        this.offsetY = startY;
        for (OcrResultVO vo : list) {
            Rect rect = vo.getRect();
            if (!TextUtils.isEmpty(vo.getDestStr()) && rect != null) {
                resultBuffer.append(vo.getDestStr()).append("\n");
                sourceBuffer.append(vo.getSourceStr()).append("\n");

                // The label takes the rect as adjustLayout left it, so any expansion shows up here
                // as a larger label.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.width(), rect.height());
                params.leftMargin = this.offsetX + rect.left;
                params.topMargin = this.offsetY + rect.top;
                int level;
                int color = 0;
                int textColor = Color.WHITE;
                if (isTablet || isDarkMode) {
                    // Samples the pixel two columns left of the box at its vertical centre, or at
                    // rect.right when that column would be at or before 0. For example, left 100,
                    // top 40 and height 20 sample (98, 50), while left 1 gives -1 and falls back
                    // to rect.right.
                    level = rect.left - 2;
                    if (level <= 0) {
                        level = rect.width() + rect.left;
                    }
                    int margin = rect.top + rect.height() / 2;
                    // A column beyond the bitmap or at the screen width falls back to averaging. A
                    // column exactly at the bitmap width makes getPixel throw, and the catch
                    // averages too.
                    if (level == screenWidth || level > this.bitmap.getWidth() || level < 0) {
                        color = averageColor(this.bitmap, rect.left, rect.top, rect.width(), rect.height());
                    } else {
                        try {
                            color = this.bitmap.getPixel(level, margin);
                        } catch (Exception e) {
                            color = averageColor(this.bitmap, rect.left, rect.top, rect.width(), rect.height());
                        }
                    }
                    textColor = contrastTextColor(color);
                }
                if (vo.isVerticalState()) {
                    VerticalTextView verticalTextView = new VerticalTextView(this.context, vo, textColor);
                    verticalTextView.setTextDirection(View.TEXT_DIRECTION_LTR);
                    if (accessibilityMode) {
                        verticalTextView.setBackgroundResource(R.drawable.accessibility_normal_bg);
                    } else {
                        verticalTextView.setBackgroundColor(color);
                    }
                    verticalTextView.setOnClickListener(view -> FullTranslationView.this.onResultClick(vo, view));
                    binding.frameLayout.addView(verticalTextView, params);
                } else {
                    TextView textView = new TextView(this.context);
                    textView.setText(vo.getDestStr());
                    textView.setTextColor(textColor);
                    textView.setTextDirection(View.TEXT_DIRECTION_LTR);
                    textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    if (accessibilityMode) {
                        textView.setBackgroundResource(R.drawable.accessibility_normal_bg);
                    } else {
                        textView.setBackgroundColor(color);
                    }

                    textView.setOnClickListener(view -> FullTranslationView.this.onTextClick(vo, view));
                    // Uniform autosizing from 1 to 50 sp in 1 sp steps shrinks or grows the text
                    // to fill the rect fixed by adjustLayout.
                    textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                    textView.setAutoSizeTextTypeUniformWithConfiguration(1, 50, 1, TypedValue.COMPLEX_UNIT_SP);
                    binding.frameLayout.addView(textView, params);
                }
            }
        }
    }

    /**
     * Runs on the executor thread. A layout exception is only printed, so true is always posted
     * and rendering proceeds with the rects adjusted up to the failure.
     */
    private void translateAndNotify(List<OcrResultVO> list, MediatorLiveData<Boolean> mediatorLiveData) {
        try {
            adjustLayout(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediatorLiveData.postValue(true);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back or settings key-down asks the listener to close the overlay, and the event is still
        // passed on to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (listener != null) {
                    listener.onDestroy();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }


    public void clearViews() {
        binding.frameLayout.removeAllViews();
    }



    //避免覆盖重新调整位置
    public void adjustLayout(List<OcrResultVO> ocrResultVOList) {
        // Items are processed in list order and each new rect is written back with setRect, so
        // later items test collisions against rects that earlier items already grew. Text length
        // is at least 1 here because empty text is skipped, and lines is used as a divisor, so it
        // is expected to be at least 1.
        Paint paint = new Paint();
        for (OcrResultVO ocrResultVO : ocrResultVOList) {
            Rect rect = ocrResultVO.getRect();
            String destText = ocrResultVO.getDestStr();
            if (TextUtils.isEmpty(destText) || rect == null) {
                continue;
            }
            int width = rect.width();
            int height = rect.height();
            int textLength = destText.length();
            int lines = ocrResultVO.getLines();
            if (ocrResultVO.isVerticalState()) {
                //竖排文本
                float ratio = (lines > 1 ? 0.7f : 0.8f);
                // Font size comes from the column width: width 40 with 2 lines gives 40 * 0.7 / 2
                // = 14.
                float textSize = width * ratio / lines;
                paint.setTextSize(textSize);
                float destWidth = paint.measureText(destText);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float destHeight = fontMetrics.descent - fontMetrics.ascent;
                float fontWidth = destWidth / textLength;
                // Stacked-character length: line height times the character count, used as the
                // column length when autoTextSize is on.
                float everyHeight = destHeight * textLength;
                ocrResultVO.setTextSize(textSize);
                if (!autoTextSize) {
                    // The horizontally measured text length per column serves as the height the
                    // column needs. If it exceeds the rect height, the bottom is extended and
                    // capped at the screen, then trimmed by expandDown.
                    float widthNeed = destWidth / lines;
                    if (widthNeed > height) {
                        int exHeight = screenHeight - rect.top;
                        float moreHeight = (exHeight < widthNeed) ? exHeight : widthNeed;
                        Rect tempRect = new Rect(rect.left, rect.top, rect.right, (int) (rect.top + moreHeight));
                        Rect lastRect = expandDown(ocrResultVOList, ocrResultVO, tempRect);
                        float newFontWidth = (lastRect.height() * 1.0f) * lines / textLength;
                        ocrResultVO.setRect(lastRect);
                        // If the stretched column still leaves each character under two thirds of
                        // its measured width, another column of width / lines is added to the
                        // right. For example, 10 characters in 1 column with height 80 give 8,
                        // which is under 14 - 14/3 ≈ 9.33.
                        if (newFontWidth < fontWidth - fontWidth / 3) {
                            int exWidth = lastRect.width() + width / lines;
                            int moreWidth = screenWidth - lastRect.left;
                            exWidth = (moreWidth < exWidth) ? moreWidth : exWidth;
                            Rect newRect = new Rect(lastRect.left, lastRect.top, lastRect.left + exWidth, lastRect.bottom);
                            Rect expandRect = expandRight(ocrResultVOList, ocrResultVO, newRect);
                            ocrResultVO.setRect(expandRect);
                        }
                    }
                } else {
                    float everyHeightNeed = everyHeight / lines;
                    if (everyHeightNeed > height) {
                        int exHeight = screenHeight - rect.top;
                        float moreHeight = exHeight < everyHeightNeed ? exHeight : everyHeightNeed;
                        Rect tempRect = new Rect(rect.left, rect.top, rect.right, (int) (rect.top + moreHeight));
                        Rect lastRect = expandDown(ocrResultVOList, ocrResultVO, tempRect);
                        float newFontWidth = (lastRect.height() * 1.0f) * lines / textLength;
                        ocrResultVO.setRect(lastRect);
                        if (newFontWidth < destHeight - destHeight / 3) {
                            int exWidth = lastRect.width() + width / lines;
                            int moreWidth = screenWidth - lastRect.left;
                            exWidth = (moreWidth < exWidth) ? moreWidth : exWidth;
                            Rect newRect = new Rect(lastRect.left, lastRect.top, lastRect.left + exWidth, lastRect.bottom);
                            Rect expandRect = expandRight(ocrResultVOList, ocrResultVO, newRect);
                            ocrResultVO.setRect(expandRect);
                        }
                    }
                }
            } else {
                //横排文本
                float ratio = textScale(ocrResultVO.getOcrFlag(), lines);
                // Size is the scale ratio times the line height. For example, height 30 on 1 line
                // with the default mode gives 0.9 * 30 = 27, raised to minTextSize if smaller.
                float tSize = (ratio * height) / lines;
                if (tSize < minTextSize) {
                    tSize = minTextSize;
                }
                paint.setTextSize(tSize);
                float destWidth = paint.measureText(destText);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // Uses top rather than ascent, so the measured line height includes the font's
                // tallest extent.
                float destHeight = fontMetrics.descent - fontMetrics.top;
                float fontWidth = destWidth / textLength;
                float everyWidth = destWidth / lines;

                if (lines == 1) {
                    //需要进行增高判断先对字体框上下进行自适应
                    Rect tempResultRect = null;
                    if (destHeight > height) {
                        // A single line taller than its rect grows equally up and down: a text
                        // height of 36 in a rect 30 high adds 3 px on each side.
                        float moreH = (destHeight - height) / 2.0f;
                        Rect newRect = new Rect(rect.left, (int) (rect.top - moreH), rect.right, (int) (rect.bottom + moreH));
                        tempResultRect = newRect;
                    }
                    if (everyWidth > width) {
                        int exWidth = screenWidth - rect.left;
                        everyWidth = (exWidth < everyWidth) ? exWidth : everyWidth;
                        if (tempResultRect == null) {
                            tempResultRect = new Rect(rect.left, rect.top, (int) (rect.left + everyWidth), rect.bottom);
                        } else {
                            tempResultRect = new Rect(rect.left, tempResultRect.top, (int) (rect.left + everyWidth), tempResultRect.bottom);
                        }
                    }
                    if (tempResultRect != null) {
                        //对范围进行合理增加再次分析,如果能解决冲突则修改范围
                        rect = resolveOverlap(ocrResultVOList, ocrResultVO, tempResultRect);
                        ocrResultVO.setRect(rect);
                        width = rect.width();
                        height = rect.height();
                        destWidth = paint.measureText(destText);
                        everyWidth = destWidth;
                    } else {
                        // A single line that already fits needs no change, so the rest of the loop
                        // body is skipped.
                        continue;
                    }
                }
                // Still too wide after any single-line handling, so the rect first grows right as
                // far as the screen and neighbours allow.
                if (everyWidth > width) {
                    int exWidth = screenWidth - rect.left;
                    float onlyWidth = (exWidth < everyWidth) ? exWidth : everyWidth;
                    Rect expandRect = expandRight(ocrResultVOList, ocrResultVO, new Rect(rect.left, rect.top, (int) (rect.left + onlyWidth), rect.bottom));
                    float newFontWidth = expandRect.width() * 1.0f / textLength;
                    ocrResultVO.setRect(expandRect);
                    // If widening leaves each character under three quarters of its measured
                    // width, the rect also grows down by one line height (height / lines), capped
                    // at the screen bottom and trimmed by expandDown.
                    if (newFontWidth < fontWidth - fontWidth / 4) {
                        int newHeight = expandRect.height() + height / lines;
                        int exHeight = screenHeight - rect.top;
                        newHeight = (exHeight < newHeight) ? exHeight : newHeight;
                        Rect newRect = expandDown(ocrResultVOList, ocrResultVO, new Rect(expandRect.left, expandRect.top, expandRect.right, rect.top + newHeight));
                        ocrResultVO.setRect(newRect);
                    }
                }
            }
        }
    }

    public String getResultStr() {
        return resultBuffer == null ? "" : resultBuffer.toString();
    }

    public String getSourceStr() {
        return sourceBuffer == null ? "" : sourceBuffer.toString();
    }

    /**
     * Returns confineRect when it clears every other result. Each intersecting neighbour is
     * checked once, in list order, and the method pulls back the top, then the right, then the
     * bottom edge by itself, then the top/right, top/bottom and right/bottom pairs. The first
     * candidate that clears that neighbour becomes confineRect, and the next neighbour is then
     * tested against it. If no candidate clears a neighbour, the original rect is returned and all
     * growth is dropped.
     */
    public Rect resolveOverlap(List<OcrResultVO> ocrResultVOList, OcrResultVO ocrResultVO, Rect confineRect) {
        Rect resultRect = ocrResultVO.getRect();
        for (OcrResultVO vo : ocrResultVOList) {
            if (ocrResultVO == vo || vo.getRect() == null) {
                continue;
            }
            Rect checkRect = vo.getRect();
            int checkBottom = checkRect.bottom;
            int checkLeft = checkRect.left;
            int checkRight = checkRect.right;
            int checkTop = checkRect.top;
            Rect centerRect;
            if (confineRect.intersects(checkLeft, checkTop, checkRight, checkBottom)) {
                Rect topRect = null;
                Rect rightRect = null;
                Rect bottomRect = null;
                int rectTop = confineRect.top;
                int rectRight = confineRect.right;
                int rectBottom = confineRect.bottom;
                if (rectTop < checkBottom) {
                    // The new edge sits at 75% of the gap from the original edge. With the
                    // original top at 100 and the neighbour's bottom at 90, the top moves to 100 -
                    // 7.5, giving 92, which clears the neighbour because touching edges do not
                    // count as intersecting.
                    int distance = Math.abs(checkBottom - resultRect.top);
                    float moveDis = distance * 0.75f;
                    topRect = new Rect(confineRect.left, (int) (resultRect.top - moveDis), confineRect.right, confineRect.bottom);
                    centerRect = topRect;
                    if (!centerRect.intersects(checkLeft, checkTop, checkRight, checkBottom)) {
                        confineRect = centerRect;
                        continue;
                    }
                }
                if (rectRight > checkLeft) {
                    int distance = Math.abs(checkLeft - resultRect.right);
                    double moveDis = distance * 0.75;
                    rightRect = new Rect(confineRect.left, confineRect.top, (int) (resultRect.left + resultRect.width() + moveDis), confineRect.bottom);
                    centerRect = rightRect;
                    if (!centerRect.intersects(checkLeft, checkTop, checkRight, checkBottom)) {
                        confineRect = centerRect;
                        continue;
                    }
                }
                if (rectBottom > checkTop) {
                    int distance = Math.abs(checkTop - resultRect.bottom);
                    double moveDis = distance * 0.75;
                    bottomRect = new Rect(confineRect.left, confineRect.top, confineRect.right, (int) (resultRect.bottom + moveDis));
                    centerRect = bottomRect;
                    if (!centerRect.intersects(checkLeft, checkTop, checkRight, checkBottom)) {
                        confineRect = centerRect;
                        continue;
                    }
                }
                if (topRect != null && rightRect != null) {
                    centerRect = new Rect(confineRect.left, topRect.top, rightRect.right, confineRect.bottom);
                    if (!centerRect.intersects(checkLeft, checkTop, checkRight, checkBottom)) {
                        confineRect = centerRect;
                        continue;
                    }
                }
                if (topRect != null && bottomRect != null) {
                    centerRect = new Rect(confineRect.left, topRect.top, confineRect.right, bottomRect.bottom);
                    if (!centerRect.intersects(checkLeft, checkTop, checkRight, checkBottom)) {
                        confineRect = centerRect;
                        continue;
                    }
                }
                if (rightRect != null && bottomRect != null) {
                    centerRect = new Rect(confineRect.left, confineRect.top, rightRect.right, bottomRect.bottom);
                    if (!centerRect.intersects(checkLeft, checkTop, checkRight, checkBottom)) {
                        confineRect = centerRect;
                        continue;
                    }
                }
                // 无法解决冲突时保持原始范围
                return resultRect;
            }
        }
        return confineRect;
    }

    /**
     * Each colliding neighbour replaces tempRect with the original rect widened by 75% of the gap
     * to that neighbour's left edge. For example, right 200 and neighbour left 240 give 230. The
     * last collision in list order decides the result, and the height reverts to the original top
     * and bottom.
     */
    public Rect expandRight(List<OcrResultVO> ocrResultVOList, OcrResultVO ocrResultVO, Rect tempRect) {
        Rect resultRect = ocrResultVO.getRect();
        for (OcrResultVO vo : ocrResultVOList) {
            if (ocrResultVO == vo || vo.getRect() == null) {
                continue;
            }
            Rect checkRect = vo.getRect();
            int checkBottom = checkRect.bottom;
            int checkLeft = checkRect.left;
            int checkRight = checkRect.right;
            int checkTop = checkRect.top;
            if (tempRect.intersects(checkLeft, checkTop, checkRight, checkBottom)) {
                tempRect = new Rect(resultRect.left, resultRect.top, (int) (resultRect.left + resultRect.width() + Math.abs(checkLeft - resultRect.right) * 0.75), resultRect.bottom);
            }
        }
        return tempRect;
    }

    /**
     * Picks the height-to-font-size ratio from the OCR flag and the line count, where length is
     * the number of lines. Flag 9 gives 0.7 or 0.75, flag 8 gives 0.75 or 0.8, and any other flag
     * gives 0.8 or 0.9, the smaller value applying to multi-line text.
     */
    public float textScale(int mode, int length) {
        float ratio = 0.9f;
        if (mode == 9) {
            if (length > 1) {
                ratio = 0.7f;
            } else {
                ratio = 0.75f;
            }
        } else if (mode == 8) {
            if (length > 1) {
                ratio = 0.75f;
            } else {
                ratio = 0.8f;
            }
        } else {
            if (length > 1) {
                ratio = 0.8f;
            } else {
                ratio = 0.9f;
            }
        }
        return ratio;
    }

    /**
     * Mirrors expandRight vertically: each colliding neighbour resets the bottom to the original
     * bottom plus 75% of the gap to that neighbour's top, and the width reverts to the original.
     */
    public Rect expandDown(List<OcrResultVO> ocrResultVOList, OcrResultVO ocrResultVO, Rect tempRect) {
        Rect resultRect = ocrResultVO.getRect();
        for (OcrResultVO vo : ocrResultVOList) {
            if (ocrResultVO == vo || vo.getRect() == null) {
                continue;
            }
            Rect checkRect = vo.getRect();
            int checkBottom = checkRect.bottom;
            int checkLeft = checkRect.left;
            int checkRight = checkRect.right;
            int checkTop = checkRect.top;
            if (tempRect.intersects(checkLeft, checkTop, checkRight, checkBottom)) {
                tempRect = new Rect(resultRect.left, resultRect.top, resultRect.right, (int) (resultRect.top + resultRect.height() + Math.abs(checkTop - resultRect.bottom) * 0.75));
            }
        }
        return tempRect;
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.full_translation_view, this, true);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes system bar areas, matching a full-screen capture.
        display.getRealSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        isTablet = AppUtils.isHideBackgroundMode(getContext());
        isDarkMode = AppUtils.isAutoMode(context);
        if (isTablet || isDarkMode) {
            binding.frameLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // Which text-size preference applies depends on the auto flag; both default to 12 sp and
        // are converted to pixels.
        boolean autoStr = PreferenceHelper.getInstance(context).getBoolean("TEXTSIZE_AUTO_KEY", true);
        if (autoStr) {
            int size = PreferenceHelper.getInstance(context).getInt("TEXTSIZE_AUTO_SIZE_KEY", 12);
            minTextSize = DimenUtils.spToPx(context, size);
        } else {
            int size = PreferenceHelper.getInstance(context).getInt("TEXTSIZE_DEFAULT_SIZE_KEY", 12);
            minTextSize = DimenUtils.spToPx(context, size);
        }
        String language = PreferenceHelper.getInstance(context).getString("translate_country_language", null);
        autoTextSize = TranslateUtils.isAutoTextSizeLanguage(language);
        accessibilityMode = false;
    }

    public void setTranslationListen(TranslationListener listener) {
        this.listener = listener;
    }

    //click按照点击进行关闭
    public void handleClick(OcrResultVO ocrResultVO) {
        // In this mode a click hands the result to the listener and does not close the overlay.
        // Otherwise an empty or missing close-mode set closes on any click, while a non-empty set
        // closes only if it contains "click".
        if (AppUtils.isTranslateFangdaMode(context)) {
            if (listener != null)
                listener.onTranslated(ocrResultVO);
            return;
        }
        Set<String> proMode = AppUtils.getTranslateCloseMode(context);
        if (proMode == null || proMode.size() == 0) {
            if (listener != null)
                listener.onDestroy();
        } else {
            if (proMode.contains("click") && listener != null) {
                listener.onDestroy();
            }
        }
    }

    /**
     * A null list returns without rendering or notifying. observeForever must be called on the
     * main thread, and the bitmap must stay usable until the observer renders.
     */
    public void showTranslations(List<OcrResultVO> result, int startX, int startY, Bitmap bitmap) {
        if (result == null) {
            return;
        }
        translateAsync(result).observeForever(success -> {
            renderResults(bitmap, startX, startY, result, success);
        });
    }

    public MediatorLiveData<Boolean> translateAsync(List<OcrResultVO> result) {
        MediatorLiveData<Boolean> mediatorLiveData = new MediatorLiveData<>();
        // The LiveData is returned at once. Because LiveData keeps the posted value, the observer
        // added afterwards still receives it even if the work finishes first.
        BaseApplication.getInstance().getHelper().getExecutor().execute(() -> translateAndNotify(result, mediatorLiveData));
        return mediatorLiveData;
    }


    /**
     * Implemented by the overlay's host: onDestroy asks it to close the overlay, and onTranslated
     * passes a clicked result on in the mode handled by handleClick.
     */
    public interface TranslationListener {
        void onDestroy();

        void onTranslated(OcrResultVO ocrResultVO);
    }


}
