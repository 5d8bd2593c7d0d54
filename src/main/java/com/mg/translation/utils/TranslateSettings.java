/*
 * Groups translation status codes, mode codes, request codes and tunable float thresholds as
 * static fields.
 */
package com.mg.translation.utils;

/**
 * 翻译相关的请求码、阈值与状态常量。
 */
public class TranslateSettings {
    /**
     * Mutable, shared by all callers, unsynchronized; defaults to 0, equal to STATUS_NONE.
     */
    public static int currentState;

    // 状态码。
    public interface StatusCodes {
        int STATUS_NONE = 0;
        int STATUS_PENDING = 1;
        int STATUS_RUNNING = 2;
        int STATUS_DONE = 3;
        int STATUS_FAILED = 4;
    }

    // 请求码。
    public static final int REQUEST_CODE_FIRST = 70001;
    public static final int REQUEST_CODE_SECOND = 70002;
    public static final int REQUEST_CODE_THIRD = 70003;

    /**
     * Not final, so any code may change them at run time; three share 0.9.
     */
    public static float PRIMARY_THRESHOLD = 0.9f;
    public static float SECONDARY_THRESHOLD = 0.5f;
    public static float TERTIARY_THRESHOLD = 0.9f;
    public static float QUATERNARY_THRESHOLD = 0.9f;

    // Mode codes
    public interface ModeCodes {
        int MODE_NONE = 0;
        int MODE_TEXT = 1;
        int MODE_VOICE = 3;
        int MODE_IMAGE = 4;
    }
}
