/*
 * Builds GET request URLs for the DeepL free translation endpoint. onGenerateUrl appends the
 * target language, the URL-encoded text and an auth_key parameter to a fixed base URL. The two
 * response hooks return null. getRandomEmail produces a random address of 5 to 14 lowercase
 * letters or digits at gmail.com.
 */
package com.mg.translation.translate.handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class DeeplTranslatorHandler implements TranslatorHandler {


	private static final String MYMEMORY_TRANSLATE_URL = "https://api-free.deepl.com/v2/translate?";

	public String getRandomEmail() {
		StringBuilder email = new StringBuilder();
		Random r=new Random();
		// nextInt(10) yields 0 to 9, so the local part has 5 to 14 characters.
		int size = 5+r.nextInt(10);
		while (email.length() < size) {
			// nextFloat is in [0, 1), so multiplying by the 36-character length and truncating
			// always gives an index from 0 to 35.
			char c= "abcdefghijklmnopqrstuvwxyz1234567890".charAt((int) (r.nextFloat() * "abcdefghijklmnopqrstuvwxyz1234567890".length()));
			email.append(c);
		}
		return email.toString()+"@gmail.com";
	}

	@Override
	public String handleJsonString(String json) {
		return null;
	}

	@Override
	public String handleXMLString(String xmlString) {
		return null;
	}

	@Override
	public String onGenerateUrl(String keyWord, String lang, String tLang, String username) {
		try {
			StringBuilder url = new StringBuilder();
			url.append(MYMEMORY_TRANSLATE_URL);
			// Only the target code is sent, so the source language is left for the service to work
			// out.
			url.append("target_lang=" + tLang);
			url.append("&text=" + URLEncoder.encode(keyWord, "utf-8"));
			url.append("&auth_key=YOUR_DEEPL_AUTH_KEY");
			return url.toString();
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this path is not expected;
			// if reached, the method falls through and returns null.
			e.printStackTrace();
		}
		return null;
	}
}
