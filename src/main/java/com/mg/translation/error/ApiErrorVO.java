/*
 * String key constants for an API error record: code, source, type, content, date, translate size,
 * source translation and version. The class declares no instance fields, so an instance carries no
 * data of its own.
 */
package com.mg.translation.error;

import java.io.Serializable;

public class ApiErrorVO implements Serializable{
    public static final String TAG = "ApiErrorVO";
    public static final String CODE = "code";
    public static final String SOURCE = "source";
    public static final String TYPE = "type";
    public static final String CONTENT = "content";
    public static final String DATE = "date";
    public static final String TRANSLATE_SIZE = "translate_size";
    public static final String SOURCE_TRANSLATE = "source_translate";
    public static final String VERSION = "version";

}
