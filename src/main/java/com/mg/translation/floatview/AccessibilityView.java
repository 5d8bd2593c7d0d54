/*
 * A LinearLayout that inflates the accessibility_view layout through data binding and shows the
 * destination string of one OcrResultVO, along with static colour helpers that judge bitmap
 * brightness and pick a black or white contrast colour. The constructor stores the listener, OCR
 * result, its rect and the bitmap before calling init, because init reads mOcrResultVO to fill the
 * text view.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.mg.translation.R;
import com.mg.translation.databinding.AccessibilityViewBinding;
import com.mg.translation.ocr.vo.OcrResultVO;

public class AccessibilityView extends LinearLayout {
    private Context mContext;

    private Bitmap mBitmap;

    private String mContent;

    private Rect mRect;

    private OcrResultVO mOcrResultVO;

    private AccessibilityViewBinding mBinding;


    private final AccessibilityListen mAccessibilityListen;

    /**
     * Sums the red, green and blue of every pixel, averages them, then weights the averages
     * 0.299/0.587/0.114 into a grey level and returns true only when it exceeds 192. A null bitmap
     * returns false. Example: every pixel (200,200,200) gives grey 200, so true.
     */
    public static boolean getBitmapPixColor(Bitmap mBitmap) {
        if (mBitmap == null)
            return false;
        int grey = 0;
        long red = 0;
        long green = 0;
        long blue = 0;
        int heightBitmap = mBitmap.getHeight();
        int widthBitmap = mBitmap.getWidth();

        for (int i = 0; i < heightBitmap; i++) {
            for (int j = 0; j < widthBitmap; j++) {
                int color = 0;
                color = mBitmap.getPixel(j, i);
                red += Color.red(color);
                green += Color.green(color);
                blue += Color.blue(color);
            }
        }
        // The pixel count is a long so height times width cannot overflow an int; a zero-size
        // bitmap skips the division, leaving grey at 0 and the result false.
        long count = (long) heightBitmap * widthBitmap;
        if (count > 0) {
            red /= count;
            green /= count;
            blue /= count;
        }

        grey = (int) ((float) red * 0.299 + (float) green * 0.587 + (float) blue * 0.114);

        if (grey > 192) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Averages the pixels of column x over rows y to y+stepSize-1. Rows outside the bitmap are
     * skipped but the sums are still divided by stepSize, so a window that runs off the edge comes
     * out darker. Example: stepSize 4 with only two in-range rows of red 200 gives red 400/4 =
     * 100. Any exception, such as stepSize 0 or x out of range, yields opaque black.
     */
    public static int getColorAtPixel(Bitmap mBitmap, int x, int y, int step, int stepSize) {
        int r = 0;
        int g = 0;
        int b = 0;
        try {
            for (int i = y; i < y + stepSize; i++) {
                if (i >= 0 && i < mBitmap.getHeight()) {
                    int color = mBitmap.getPixel(x, i);

                    r += Color.red(color);
                    g += Color.green(color);
                    b += Color.blue(color);
                }
            }
            return Color.rgb(r / stepSize, g / stepSize, b / stepSize);
        } catch (Exception e) {
            e.printStackTrace();
            return 0xff000000;
        }
    }

    /**
     * Computes luma u in 0..1 and returns opaque black for light colours (u above 0.5), otherwise
     * opaque white. Example: yellow (255,255,0) gives u about 0.886, so black.
     */
    public static int getContrastColor(int argb) {
        int red = Color.red(argb);
        int green = Color.green(argb);
        int blue = Color.blue(argb);
        int d = 0;

        double u = (0.299 * red + 0.587 * green + 0.114 * blue) / 255;
        if (1 - u < 0.5)
            d = 0xff000000;
        else
            d = 0xffffffff;
        return d;
    }

    /**
     * mOcrResultVO must be non-null here because getRect is called on it before init runs.
     */
    public AccessibilityView(Context context, OcrResultVO mOcrResultVO, Bitmap mBitmap, final AccessibilityListen mAccessibilityListen) {
        super(context);
        this.mAccessibilityListen = mAccessibilityListen;
        this.mOcrResultVO = mOcrResultVO;
        mRect = mOcrResultVO.getRect();
        this.mBitmap = mBitmap;
        init(context);
    }

    /**
     * Returns whatever astvMain currently shows, which starts as the OCR destination string set in
     * init.
     */
    public String getTranslateResult() {
        return mBinding.astvMain.getText().toString();
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated layout its child, so the binding's views live
        // inside this LinearLayout.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.accessibility_view, this, true);
        if (mOcrResultVO != null && mBinding != null) {
            mBinding.astvMain.setText(mOcrResultVO.getDestStr());
        }

    }

    public interface AccessibilityListen {
        void onDestroy();

        void translateEnd();
    }

    public String getContent() {
        return mContent;
    }

    /**
     * Only stores the value; the displayed text in astvMain is not changed.
     */
    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    /**
     * Same effect as setContent: mContent is stored and nothing on screen changes.
     */
    public void setText(String mContent) {
        this.mContent = mContent;
    }
}
