/*
 * Stand-in for org.opencv.imgproc.Imgproc (OpenCV's image processing, native in the library):
 * the colour conversion to grey and the correlation comparison that ScreenCapture uses to tell
 * whether two frames show the same content, in plain Java with OpenCV's formulas.
 */
package org.opencv.imgproc;

import org.opencv.core.Mat;

public class Imgproc {
    public static final int COLOR_BGR2GRAY = 6;
    public static final int COLOR_RGB2GRAY = 7;
    public static final int HISTCMP_CORREL = 0;

    /**
     * Converts a 3- or 4-channel Mat to one grey channel. For BGR2GRAY the first channel is
     * weighted as blue, for RGB2GRAY as red.
     */
    public static void cvtColor(Mat src, Mat dst, int code) {
        if (code != COLOR_BGR2GRAY && code != COLOR_RGB2GRAY) {
            throw new IllegalArgumentException("Unsupported conversion code: " + code);
        }
        double w0 = code == COLOR_BGR2GRAY ? 0.114 : 0.299;
        double w2 = code == COLOR_BGR2GRAY ? 0.299 : 0.114;
        int rows = src.rows();
        int cols = src.cols();
        int channels = src.channels();
        double[] in = src.data();
        double[] out = new double[rows * cols];
        for (int i = 0; i < out.length; i++) {
            int o = i * channels;
            out[i] = Math.round(w0 * in[o] + 0.587 * in[o + 1] + w2 * in[o + 2]);
        }
        dst.create(rows, cols, 1);
        System.arraycopy(out, 0, dst.data(), 0, out.length);
    }

    /**
     * Compares two arrays of the same size. Only HISTCMP_CORREL is served: Pearson correlation
     * of the values, 1 when either array is constant (as OpenCV answers).
     */
    public static double compareHist(Mat h1, Mat h2, int method) {
        if (method != HISTCMP_CORREL) {
            throw new IllegalArgumentException("Unsupported comparison method: " + method);
        }
        double[] a = h1.data();
        double[] b = h2.data();
        if (a.length != b.length) {
            throw new IllegalArgumentException("Arrays differ in size: " + a.length + " vs " + b.length);
        }
        double sa = 0, sb = 0, saa = 0, sbb = 0, sab = 0;
        for (int i = 0; i < a.length; i++) {
            sa += a[i];
            sb += b[i];
            saa += a[i] * a[i];
            sbb += b[i] * b[i];
            sab += a[i] * b[i];
        }
        double n = a.length;
        double num = sab - sa * sb / n;
        double denom = (saa - sa * sa / n) * (sbb - sb * sb / n);
        return Math.abs(denom) > Math.ulp(1.0) ? num / Math.sqrt(denom) : 1.0;
    }
}
