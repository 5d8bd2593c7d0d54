/*
 * Turns a string into a 32-character lowercase hexadecimal MD5 digest through two separate
 * encoders. Both catch their exceptions and return null rather than throwing.
 */
package com.mg.yurao.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class MD5Util {

    public static String MD5Encode(String origin, String charsetname) {
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(origin.getBytes("UTF8"));
            resultString = "";
            byte tmp[] = md.digest(charsetname.getBytes("UTF8"));
            for (int i = 0; i < tmp.length; i++) {
                // With & binding tighter than |, a byte 0x0A becomes 0xFFFFFF0A, whose hex string
                // "ffffff0a" loses its first six characters to give "0a", so every byte yields
                // exactly two digits.
                resultString += Integer.toHexString(0xFF & tmp[i] | 0xFFFFFF00).substring(6);
            }
            return resultString;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final static String encrypt(String s) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently here than in MD5Encode, which always uses UTF-8.
            byte[] strTemp = s.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, and the & 0xf keeps only the high nibble: 0xA7
                // gives index 10, 'a', then the next line gives 7, '7'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static void main(String[] args) {
        encrypt("cXV0dDE0ODVmNzkyMzlmNDQ5ZTBiNzFkNGMzZDExZGY2MDJjYjEuMS4xYW5kcm9pZEhPTk9SMTU2MDc2NTE5OQ==dklhanns154s54df");
    }
}
