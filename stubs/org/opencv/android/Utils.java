/*
 * Stand-in for org.opencv.android.Utils (OpenCV's Android bitmap bridge): bitmapToMat fills a
 * 4-channel RGBA Mat from a Bitmap's pixels, as the library does for ARGB_8888 bitmaps.
 */
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        mat.create(height, width, 4);
        double[] data = mat.data();
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            data[i * 4] = (p >> 16) & 0xff;
            data[i * 4 + 1] = (p >> 8) & 0xff;
            data[i * 4 + 2] = p & 0xff;
            data[i * 4 + 3] = (p >>> 24) & 0xff;
        }
    }
}
