/*
 * digest and digestString pass text as UTF-8 bytes to digestBytes. digestBytes hashes them with
 * the platform MD5 and hex-encodes the result through toHex. Null input, or a platform without
 * MD5, gives null.
 */
package com.mg.base;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex, as the Baidu translate and picture APIs sign their requests.
 */
public class DigestUtil {

    public static String digest(String str) {
        return digestString(str);
    }

    public static String digestString(String str) {
        if (str == null) {
            return null;
        }
        return digestBytes(str.getBytes(StandardCharsets.UTF_8));
    }

    public static String digestBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift strips sign extension: byte 0xF0 gives "f0" and 0x0F gives
            // "0f". That makes two digits per byte, 32 for an MD5.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
