/*
 * Capture request that is immutable once built and Serializable so it can travel as one object.
 * The one-argument constructor leaves x, y, width and height at zero, so the region is only
 * meaningful from the five-argument form.
 */
package com.mg.translation.vo;

import java.io.Serializable;

/**
 * One capture request: type 0 one-shot, 1 region, 3 subtitle, 4 auto; the region in screen
 * pixels for types 1 and 3.
 */
public class CaptureVO implements Serializable {
    private final int type;
    private int x;
    private int y;
    private int width;
    private int height;

    public CaptureVO(int type) {
        this.type = type;
    }

    public CaptureVO(int type, int x, int y, int width, int height) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same value as getType; both read the one type field.
     */
    public int getCaptureMode() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
