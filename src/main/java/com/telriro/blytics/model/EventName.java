/*
 * Wraps a single event name string and offers no way to read it.
 */
package com.telriro.blytics.model;

@SuppressWarnings({"unused"})
public class EventName {

    private final String name;
    public EventName(String name) {
        this.name = name;
    }
}
