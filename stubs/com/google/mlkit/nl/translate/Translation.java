/*
 * Stand-in for com.google.mlkit:translate (not served by any reachable registry): hands out the
 * stand-in Translator.
 */
package com.google.mlkit.nl.translate;

public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options);
    }
}
