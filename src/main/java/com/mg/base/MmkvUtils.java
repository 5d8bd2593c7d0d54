package com.mg.base;

import com.tencent.mmkv.MMKV;

/**
 * The app's default MMKV store. MMKV is initialised from the application on first use when the
 * application has not done it yet.
 */
public class MmkvUtils {
    private final MMKV mmkv;

    private MmkvUtils(MMKV mmkv) {
        this.mmkv = mmkv;
    }

    /** A light handle on the default store (MMKV keeps the data, not this object). */
    public static MmkvUtils getInstance() {
        MMKV mmkv;
        try {
            mmkv = MMKV.defaultMMKV();
        } catch (IllegalStateException e) {
            MMKV.initialize(BaseApplication.getInstance());
            mmkv = MMKV.defaultMMKV();
        }
        return new MmkvUtils(mmkv);
    }

    public void setPrefrence(String key, String value) {
        mmkv.encode(key, value);
    }

    public void setPrefrence(String key, int value) {
        mmkv.encode(key, value);
    }

    public void setPrefrence(String key, long value) {
        mmkv.encode(key, value);
    }

    public void setPrefrence(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public String getString(String key, String defValue) {
        return mmkv.decodeString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mmkv.decodeInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mmkv.decodeLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mmkv.decodeBool(key, defValue);
    }
}
