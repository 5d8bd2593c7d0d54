/*
 * Moves whole files to and from base64 text with the platform codec, holding all the bytes in
 * memory at once.
 */
package com.mg.base;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Base64FileUtils {

	/**
	 * 将base64字符串直接存成文件
	 */
	public static boolean writeBase64ToFile(String base64, String path){
		// Decoding runs before the try, so malformed base64 raises IllegalArgumentException to the
		// caller instead of returning false.
		byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			out.write(buffer);
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 直接读取文件并转成base64字符串
	 */
	public static String readFileToBase64(String path){
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		String base64Pic = null;
		FileInputStream inputStream = null;
		try {
			// The file is copied in 8192-byte chunks; any I/O failure leaves the result null,
			// which is also what an empty path returns.
			inputStream = new FileInputStream(path);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = inputStream.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			base64Pic = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return base64Pic;
	}
	
	/**
	 * DEFAULT inserts line breaks, unlike Base64Utils.encodeBase64, which uses NO_WRAP.
	 */
	public static String encodeBase64(byte[] input) {
		return Base64.encodeToString(input,Base64.DEFAULT);
	}
}
