/*
 * Models a counter for one event, named by an optional scope and a name, carrying a fixed type
 * code plus a mutable count and last-update timestamp. Changing the count through incrementCount
 * or setCount also stamps the current time, while setTimestamp sets the time without touching the
 * count.
 */
package com.telriro.blytics.model;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings({"unused"})
public class Event {

    public static final int TYPE_NONE   = -1;
    public static final int TYPE_FIRST  = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD  = 3;

    private final String name;
    private final String scope;
    private final int type;

    private int count;
    private long timestamp;

    public Event(String scope, String name, @EventTypeDef int type) {
        this.scope = scope;
        this.name = name;
        this.type = type;
    }

    // Kept only in source; its body lists no values, so it does not restrict which int a caller
    // passes.
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventTypeDef {
    }

    // Prefixes the scope and a dot only when the scope is non-empty: qualify("ui", "click") gives
    // "ui.click", while qualify(null, "click") and qualify("", "click") both give "click".
    public static String qualify(String scope, String name) {
        return  (!TextUtils.isEmpty(scope) ? scope + "." : "" ) + name;
    }

    public String getScope() {
        return scope;
    }

    public String getQualifiedName() {
        return qualify(scope, name);
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    // Returns the count after the increment, so the first call on a fresh event returns 1.
    public int incrementCount() {
        timestamp = System.currentTimeMillis();
        return ++count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(int count) {
        timestamp = System.currentTimeMillis();
        this.count = count;
    }
}
