package com.mg.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilsTest {
    @Test
    public void baiduSignIsLowercaseHexMd5OfUtf8() {
        // Baidu's documented example: appid + q + salt + key.
        assertEquals("f89f9594663708c1605f3d736d01d2d4",
                MD5Utils.getMD5Code("2015063000000001" + "apple" + "1435660288" + "12345678"));
        // The query text is hashed as UTF-8.
        assertEquals("7eca689f0d3389d9dea66ae112e5cfd7", MD5Utils.getMD5Code("你好"));
    }
}
