/*
 * Stand-in for the translation that Google ML Kit's on-device models and the remote translation
 * servers perform: neither can be had here. A few common words are translated from a small word
 * list (English to and from Spanish, French, German and Chinese); any other text comes back marked
 * with the target code, e.g. "[es] good morning". Used by the ML Kit Translator stand-in and by
 * the server stand-in (TranslationServerStandIn).
 */
package standin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class PhraseBook {
    private static final String[][] WORDS = {
            // en, es, fr, de, zh
            {"hello", "hola", "bonjour", "hallo", "你好"},
            {"world", "mundo", "monde", "welt", "世界"},
            {"good", "bueno", "bon", "gut", "好"},
            {"morning", "mañana", "matin", "morgen", "早上"},
            {"thank you", "gracias", "merci", "danke", "谢谢"},
            {"yes", "sí", "oui", "ja", "是"},
            {"no", "no", "non", "nein", "不"},
            {"cat", "gato", "chat", "katze", "猫"},
            {"dog", "perro", "chien", "hund", "狗"},
            {"water", "agua", "eau", "wasser", "水"},
    };
    private static final String[] CODES = {"en", "es", "fr", "de", "zh"};
    private static final Map<String, Integer> COLUMN = new HashMap<>();

    static {
        for (int i = 0; i < CODES.length; i++) {
            COLUMN.put(CODES[i], i);
        }
        // Baidu's own codes for the same languages.
        COLUMN.put("spa", 1);
        COLUMN.put("fra", 2);
    }

    private PhraseBook() {
    }

    /** Maps codes such as "zh-CN", "zh-CHS", "EN" or Baidu's "spa" onto the word list's columns. */
    private static Integer column(String code) {
        if (code == null) {
            return null;
        }
        String c = code.toLowerCase(Locale.ROOT);
        int dash = c.indexOf('-');
        return COLUMN.get(dash > 0 ? c.substring(0, dash) : c);
    }

    /**
     * Translates each line on its own; source may be null or "auto" (the word list is searched in
     * every language).
     */
    public static String translate(String text, String source, String target) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(translateLine(lines[i], source, target));
        }
        return sb.toString();
    }

    private static String translateLine(String line, String source, String target) {
        if (line.trim().isEmpty()) {
            return line;
        }
        Integer to = column(target);
        Integer from = column(source);
        if (to != null) {
            String key = line.trim().toLowerCase(Locale.ROOT);
            for (String[] row : WORDS) {
                for (int c = 0; c < row.length; c++) {
                    if ((from == null || from == c) && row[c].equals(key)) {
                        return row[to];
                    }
                }
            }
        }
        return "[" + target + "] " + line.trim();
    }
}
