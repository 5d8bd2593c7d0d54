/*
 * Stand-in for com.google.android.gms:play-services-mlkit-text-recognition-common (native code
 * that cannot load on the JVM): hands out the stand-in TextRecognizer for the options' script.
 */
package com.google.mlkit.vision.text;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer(options);
    }
}
