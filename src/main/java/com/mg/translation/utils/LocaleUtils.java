/*
 * Turns a Language into a java.util.Locale. Eight known names map to the JDK's built-in Locale
 * constants, with "Chinese" giving simplified and "Traditional_Chinese" giving traditional. Any
 * other language falls back to parsing its code as a BCP 47 tag.
 */
package com.mg.translation.utils;

import app.language.Language;

import java.util.Locale;

public class LocaleUtils {

    public static Locale toLocale(Language language){

        String name = language.getName();
        if ("English".equals(name)) {
            return Locale.ENGLISH;
        }
        if ("French".equals(name)) {
            return Locale.FRENCH;
        }
        if ("German".equals(name)) {
            return Locale.GERMAN;
        }
        if ("Italian".equals(name)) {
            return Locale.ITALIAN;
        }
        if ("Japanese".equals(name)) {
            return Locale.JAPANESE;
        }
        if ("Korean".equals(name)) {
            return Locale.KOREAN;
        }
        if ("Traditional_Chinese".equals(name)) {
            return Locale.TRADITIONAL_CHINESE;
        }
        if ("Chinese".equals(name)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        // A code such as "pt-BR" yields language pt and region BR.
        return Locale.forLanguageTag(language.getCode());

    }
}
