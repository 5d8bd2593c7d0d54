/*
 * Stand-in for org.opencv.core.Mat (OpenCV's n-dimensional array; the library's native part is
 * not served here). Holds a rows x cols image with 1 or more channels as doubles in row-major,
 * channel-interleaved order, with the members ScreenCapture calls.
 */
package org.opencv.core;

public class Mat {
    int rows;
    int cols;
    int channels;
    double[] data = new double[0];

    public Mat() {
    }

    public void create(int rows, int cols, int channels) {
        this.rows = rows;
        this.cols = cols;
        this.channels = channels;
        this.data = new double[rows * cols * channels];
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int channels() {
        return channels;
    }

    public double[] data() {
        return data;
    }

    /**
     * Copies the values into dst. Values are already held as doubles, so the depth (rtype, e.g.
     * 5 = CV_32F) changes nothing.
     */
    public void convertTo(Mat dst, int rtype) {
        if (dst != this) {
            dst.create(rows, cols, channels);
            System.arraycopy(data, 0, dst.data, 0, data.length);
        }
    }

    public void release() {
        rows = 0;
        cols = 0;
        channels = 0;
        data = new double[0];
    }
}
