/*
 * Stand-in for com.google.android.gms:play-services-mlkit-text-recognition-common, whose text
 * recognition runs in native code that cannot load on the JVM: the options interface, with the
 * members of the real one.
 */
package com.google.mlkit.vision.text;

import java.util.concurrent.Executor;

public interface TextRecognizerOptionsInterface {
    int LATIN = 1;
    int LATIN_AND_CHINESE = 2;
    int LATIN_AND_DEVANAGARI = 3;
    int LATIN_AND_JAPANESE = 4;
    int LATIN_AND_KOREAN = 5;
    int CREDIT_CARD = 6;
    int DOCUMENT = 7;
    int PIXEL_AI = 8;

    int getLoggingEventId();

    int getLoggingLanguageOption();

    String getConfigLabel();

    String getLanguageHint();

    String getLoggingLibraryName();

    String getLoggingLibraryNameForOptionalModule();

    String getModuleId();

    Executor getExecutor();

    boolean getIsThickClient();
}
