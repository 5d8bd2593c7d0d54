/*
 * Checks that an AccessibilityView built for one OCR region shows that region's translation once
 * it is attached as an overlay window. The region gets a source string, a translation and a 100x40
 * rectangle. The view is built with a bitmap of the same size and a listener that ignores both
 * callbacks. It is then added to the window manager at the region's size, and the main looper is
 * run before the assertions.
 */
package com.mg.translation.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.WindowManager;

import com.mg.translation.ocr.vo.OcrResultVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityViewTest {

    @Test
    public void overlayShowsTheRegionsTranslation() {
        Context app = RuntimeEnvironment.getApplication();
        OcrResultVO region = new OcrResultVO("hello");
        region.setDestStr("hola");
        region.setRect(new Rect(10, 20, 110, 60));
        // The 100x40 bitmap matches the region Rect(10, 20, 110, 60), whose width is 110 - 10 =
        // 100 and height 60 - 20 = 40.
        AccessibilityView view = new AccessibilityView(app, region, Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888),
                new AccessibilityView.AccessibilityListen() {
                    @Override
                    public void onDestroy() {
                    }

                    @Override
                    public void translateEnd() {
                    }
                });

        app.getSystemService(WindowManager.class).addView(view, new WindowManager.LayoutParams(
                region.getRect().width(), region.getRect().height(), WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888));
        // Idling the main looper runs the traversal that addView queues, and that traversal is
        // what attaches the view, so isAttachedToWindow is checked only after it.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.isAttachedToWindow());
        assertEquals("hola", view.getTranslateResult());
    }
}
