/*
 * Reports the device maker by comparing fixed lowercase names with the system brand and
 * manufacturer fields.
 */
package com.mg.base;

import android.os.Build;

/**
 * 判断设备厂商
 */

public class DeviceBrand {

    private static final String BRAND_VIVO = "vivo";
    private static final String BRAND_HUAWEI = "huawei";
    private static final String BRAND_HONOR = "honor";
    private static final String BRAND_OPPO = "oppo";
    private static final String BRAND_XIAOMI = "xiaomi";
    private static final String BRAND_MEIZU = "meizu";
    private static final String BRAND_SAMSUNG = "samsung";
    private static final String BRAND_SMARTISAN = "smartisan";

    public static boolean isHuaweiOrHonor() {
        return matchesBrand(BRAND_HUAWEI, BRAND_HONOR);
    }

    public static boolean isXiaomi() {
        return matchesBrand(BRAND_XIAOMI);
    }

    public static boolean isMeizu() {
        return matchesBrand(BRAND_MEIZU);
    }

    public static boolean isOppo() {
        return matchesBrand(BRAND_OPPO);
    }

    /**
     * Matches case-insensitively against either Build.BRAND or Build.MANUFACTURER and stops at the
     * first hit, so a device reporting the brand "HONOR" passes isHuaweiOrHonor. With no names
     * given, it returns false.
     */
    private static boolean matchesBrand(String... expectedBrands) {
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;

        for (String expectedBrand : expectedBrands) {
            if (expectedBrand.equalsIgnoreCase(brand)
                    || expectedBrand.equalsIgnoreCase(manufacturer)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSamsung() {
        return matchesBrand(BRAND_SAMSUNG);
    }

    public static boolean isSmartisan() {
        return matchesBrand(BRAND_SMARTISAN);
    }

    /**
     * Unlike DeviceUtils.isVivo, this also accepts a match on the manufacturer field.
     */
    public static boolean isVivo() {
        return matchesBrand(BRAND_VIVO);
    }
}
