/*
 * Shared integer constants: a no-ad allowance of 30 and three distinct content flags.
 */
package com.mg.yurao.utils;

public class MangoConstant {

    //无广告免费时间
    public static final int NO_AD_COUNT = 30;

    public static final int DEFAULT_FLAG = 0;
    public static final int TEXT_FLAG = 1;

    public static final int PICTURE_FLAG = 2;

}
