/*
 * Serializable record of a phone number, a date string and two usage counters, with an object id
 * and string key constants for the phone, date and counter entries.
 */
package com.mg.yurao.module.userinfo.phone;

import java.io.Serializable;

public class VipVO implements Serializable {

    public static final String CLASS_TAG = "VipVO";

    public static final String PHONE_KEY = "phone";
    public static final String DATE_KEY = "date";
    /**
     * The key strings differ in form from the field names (translate_count versus translateCount),
     * so they can't be derived from the fields.
     */
    public static final String TRANSLATE_COUNT_KEY = "translate_count";
    public static final String OCR_COUNT_KEY = "ocr_count";

    /**
     * objectId has no key constant, unlike the other four fields.
     */
    private String objectId;
    private String phone;
    /**
     * The date is kept as a raw String and is neither parsed nor checked here.
     */
    private String date;
    private int translateCount;
    private int ocrCount;

    public String getDate() {
        return date;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getOcrCount() {
        return ocrCount;
    }

    public String getPhone() {
        return phone;
    }

    public int getTranslateCount() {
        return translateCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOcrCount(int ocrCount) {
        this.ocrCount = ocrCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTranslateCount(int translateCount) {
        this.translateCount = translateCount;
    }
}
