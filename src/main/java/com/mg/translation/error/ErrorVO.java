/*
 * String key constants for an error report record. They cover its source, code, content, date,
 * count, version, package name, target, phone, message, country, translate and OCR types, and
 * server sign. Only static constants are declared, so the class holds no instance state.
 */
package com.mg.translation.error;

import java.io.Serializable;

public class ErrorVO implements Serializable{
    public static final String TAG = "ErrorVO";
    public static final String SOURCE = "source";
    public static final String CODE = "code";
    public static final String CONTENT = "content";
    public static final String DATE = "date";
    public static final String COUNT = "count";
    public static final String VERSION = "version";
    /**
     * The value keeps its mixed case exactly, so any record written or read under this key must
     * match it character for character.
     */
    public static final String PACKAGE_NAME = "packAgeName";
    public static final String TO = "to";
    public static final String PHONE = "phone";
    public static final String MESSAGE = "message";
    public static final String COUNTRY = "country";
    public static final String TRANSLATE_TYPE = "translateType";
    public static final String OCR_TYPE = "ocrType";
    public static final String SERVER_SIGN = "server_sign";
}
