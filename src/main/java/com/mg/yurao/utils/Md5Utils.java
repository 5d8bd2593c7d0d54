/*
 * Computes MD5 digests as lowercase hex strings. md5Salted hashes the UTF-8 password followed by
 * the UTF-8 salt, while MD5 hashes a string's platform-default bytes. Both return null instead of
 * throwing when hashing fails.
 */
package com.mg.yurao.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5Salted(String passwd, String salt) {
        try {
            java.security.MessageDigest d = java.security.MessageDigest
                    .getInstance("MD5");
            d.update(passwd.getBytes("UTF8"));
            // digest(salt) feeds the salt in after the password before finishing, so the hash
            // covers the password bytes and then the salt bytes.
            byte[] s = d.digest(salt.getBytes("UTF8"));
            String ret = "";
            for (int i = 0; i < s.length; i++) {
                // OR-ing with 0xFFFFFF00 forces an eight-digit hex string and substring(6) keeps
                // the last two digits, so byte 0x0A yields "0a" rather than "a".
                String str = Integer.toHexString((s[i] & 0X000000FF)
                        | 0XFFFFFF00).substring(6);
                ret += str;
            }
            return ret;// 返回这唯一的哈希值
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public static final String MD5(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes() uses the platform default charset, so non-ASCII input may hash
            // differently here than in md5Salted, which uses UTF-8.
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The high nibble is emitted first, then the low one; e.g. byte 0xF3 becomes
                // 'f','3'. The & 0xf also discards the sign bits that >>> leaves on a negative
                // byte.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }


    public static void main(String[] args) {
        MD5("cXV0dDE0ODVmNzkyMzlmNDQ5ZTBiNzFkNGMzZDExZGY2MDJjYjEuMS4xYW5kcm9pZEhPTk9SMTU2MDc2NTE5OQ==dklhanns154s54df");
    }
}
