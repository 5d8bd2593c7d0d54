package com.mg.base;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures for the Youdao open API (signType v3): the hex digest of
 * appKey + input + salt + curtime + appSecret.
 */
public class SignUtils {

    /**
     * @param algorithm digest name; null means SHA-256, the v3 signature
     * @return lower-case hex, or null when the algorithm is unknown
     */
    public static String hash(String str, String algorithm) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm == null ? "SHA-256" : algorithm);
            return DigestUtil.toHex(md.digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String generateSign(String str, String algorithm) {
        return hash(str, algorithm);
    }
}
