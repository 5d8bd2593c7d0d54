package com.mg.base;

import java.nio.charset.StandardCharsets;

public class MD5Utils {

    /**
     * MD5 of the text's UTF-8 bytes as 32 lowercase hex digits (the form the Baidu sign takes).
     */
    public static String getMD5Code(String text) {
        return DigestUtil.digestBytes(text.getBytes(StandardCharsets.UTF_8));
    }
}
