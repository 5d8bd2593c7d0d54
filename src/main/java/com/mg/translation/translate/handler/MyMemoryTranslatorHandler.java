/*
 * Builds GET request URLs for the MyMemory translation API. The source and target codes go into
 * one langpair parameter, the text is URL-encoded into q, and a freshly generated random email
 * address is sent as de. The two response hooks return null.
 */
package com.mg.translation.translate.handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class MyMemoryTranslatorHandler implements TranslatorHandler {


	private static final String MYMEMORY_TRANSLATE_URL = "https://api.mymemory.translated.net/get?";

	public String getRandomEmail() {
		StringBuilder email = new StringBuilder();
		Random r = new Random();
		// Gives a local part of 5 to 14 characters, because nextInt(10) returns 0 to 9.
		int size = 5 + r.nextInt(10);
		while (email.length() < size) {
			// Truncating nextFloat times 36 keeps the index within 0 to 35.
			char c = "abcdefghijklmnopqrstuvwxyz1234567890".charAt((int) (r.nextFloat() * "abcdefghijklmnopqrstuvwxyz1234567890".length()));
			email.append(c);
		}
		return email.toString() + "@gmail.com";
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
			// The two codes are joined with a pipe, so "en" and "de" become langpair=en|de.
			url.append("langpair=" + lang + "|" + tLang);//source|target
			url.append("&q=" + URLEncoder.encode(keyWord, "utf-8"));
			// A new address is generated on every call, so two URLs built for the same text differ
			// in their de value.
			url.append("&de=" + getRandomEmail());
			return url.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
