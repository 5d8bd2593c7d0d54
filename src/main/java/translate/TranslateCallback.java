/*
 * Reports the result of a translation: the filled params on success, or a code and message.
 */
package translate;

/**
 * Translate callback interface
 */

public interface TranslateCallback {

    void onSuccess(TranslateParams translateParam, boolean isTempEngine);

    void onError(int code, String message);
}
