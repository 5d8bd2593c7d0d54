/*
 * Wraps the platform Base64 codec for strings and byte arrays, decodes text as UTF-8, and tests
 * whether a string survives a decode-then-encode round trip.
 */
package com.mg.base;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {
    /**
     * Requires at least 10 characters. With no '=' in the last ten, 16 characters give 16 * 3 / 4
     * = 12.
     */
    public static long getBase64DecodedLength(String b64){
        int length = b64.length();
        // Looks for '=' only in the last ten characters. For 12 characters ending in one '=',
        // eqIndex is 9, so the result is 11 * 3 / 4 = 8.
        int eqIndex = b64.substring(length - 10).indexOf("=");
        long decodedLength = length;
        if(eqIndex > 0){
            decodedLength = length - (10 - eqIndex);
        }
        return decodedLength * 3 / 4;
    }

    public static String decodeBase64(String input){
        if(TextUtils.isEmpty(input)) return null;
        String result = null;
        try {
            // Malformed input throws IllegalArgumentException, which is not caught here; isBase64
            // relies on that exception to return false.
            result = new String(Base64.decode(input,Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static String decodeBase64Bytes(byte[] input) {
    	String result = null;
        try {
            result = new String(Base64.decode(input,Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static byte[] base64ToBytes(String base64) {
    	byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
		return buffer;
	}
    
    public static String encodeBase64String(String input) {
    	if(TextUtils.isEmpty(input)) return null;
    	return Base64.encodeToString(input.getBytes(),Base64.DEFAULT);
    }
    
    public static String encode64Bite(byte[] input){
    	return Base64.encodeToString(input,Base64.DEFAULT);
    }
    
    public static String encodeBase64(byte[] input) {
		// NO_WRAP yields a single line, whereas encode64Bite above uses DEFAULT, which breaks
		// lines and ends with a newline.
		return Base64.encodeToString(input, Base64.NO_WRAP);
	}
    
    public static boolean isBase64(String codeStr) {
        if(TextUtils.isEmpty(codeStr)) return false;
        try {
            // Whitespace and '*' are stripped from the re-encoded text because DEFAULT adds line
            // breaks. For example, "aGk=" decodes to "hi", re-encodes to "aGk=\n", and then
            // matches. Input that contains line breaks itself, or whose bytes are not valid UTF-8,
            // fails the comparison.
            return codeStr.equals(encodeBase64String(decodeBase64(codeStr)).replaceAll("[\\s*\t\n\r]", ""));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean isNotBase64(String codeStr) {
        return !isBase64(codeStr);
    }

}
