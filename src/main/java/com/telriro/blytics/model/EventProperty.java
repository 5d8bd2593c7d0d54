/*
 * Holds a named property whose value is kept as text: the generic constructor and setValue convert
 * any value with String.valueOf, so null becomes "null", while the name-only constructor leaves
 * the value null until setValue is called.
 */
package com.telriro.blytics.model;

@SuppressWarnings({"unused"})
public class EventProperty {
    private final String name;
    private String value;
    public EventProperty(String name) {
        this.name = name;
    }
    public <T> EventProperty(String name, T value) {
        this.name = name;
        this.value = String.valueOf(value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public <T> void setValue(T value) {
        this.value = String.valueOf(value);
    }
}
