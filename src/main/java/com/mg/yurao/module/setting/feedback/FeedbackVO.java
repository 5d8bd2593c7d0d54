/*
 * Holds string constants naming the fields of a feedback record, such as content, contact, images
 * and translation codes, plus a tag string; there is no instance state to serialize.
 */
package com.mg.yurao.module.setting.feedback;

import java.io.Serializable;

public class FeedbackVO implements Serializable {

    public static final String feedbackTag = "Feedback";

    public static final String content = "content";

    public static final String contact = "contact";

    public static final String images = "images";

    public static final String type = "type";
    public static final String date = "date";

    /**
     * Values are literal keys, and most use snake_case while localLanguage is camelCase, so copy
     * each exactly.
     */
    public static final String sourceCode = "source_code";

    public static final String translateCode = "translate_code";

    public static final String ocrType = "ocr_type";

    public static final String translateType = "translate_type";

    public static final String localLanguage = "localLanguage";

    public static final String version = "version";
    public static final String channel = "channel";
}
