package com.mg.base.vo;

/**
 * A colour swatch of the result style settings. color is the colour type that AppUtils maps to
 * the result_* backgrounds and colours (0 black, 1 blue, 2 green, 3 purple, 4 red, 5 yellow,
 * 6 white, 7 grey).
 */
public class ResultStyleVO {
    private final int color;
    private int alpha;
    private int textSize;
    private String name;
    private int colorRes;

    public ResultStyleVO(int color, int alpha, int textSize, String name) {
        this.color = color;
        this.alpha = alpha;
        this.textSize = textSize;
        this.name = name;
    }

    public ResultStyleVO(int color, int colorRes) {
        this.color = color;
        this.colorRes = colorRes;
    }

    public int getColor() {
        return color;
    }
}
