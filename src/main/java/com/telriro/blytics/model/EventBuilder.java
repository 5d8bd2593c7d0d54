/*
 * Collects the pieces of one named analytics event before sending it: string parameters in a
 * Bundle, counter events, key and event pairs, and properties. Every adder returns the builder for
 * chaining, and send passes the whole builder to the Blytics singleton. The getters return the
 * live Bundle and lists rather than copies, so callers can change the builder's contents through
 * them. The copy constructor copies the list contents but shares the Event objects they hold.
 */
package com.telriro.blytics.model;

import android.os.Bundle;
import android.util.Pair;

import com.telriro.blytics.Blytics;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused"})
public class EventBuilder {

    private final String name;
    private final Bundle params = new Bundle();
    private final List<Event> events = new ArrayList<>();
    private final List<Pair<String, Event>> pairs = new ArrayList<>();
    private final List<EventProperty> properties = new ArrayList<>();

    private final boolean immediate;

    // Builders made from a name alone, or a name and a bundle, are always immediate.
    public EventBuilder(String name) {
        this.name = name;
        this.immediate = true;
    }
    public EventBuilder(String name, Bundle bundle) {
        this.name = name;
        this.immediate = true;
        params.putAll(bundle);
    }

    public EventBuilder(String name, boolean immediate) {
        this.name = name;
        this.immediate = immediate;
    }
    public EventBuilder(EventBuilder copy) {
        name = copy.name;
        immediate = copy.immediate;
        params.putAll(copy.params);
        events.addAll(copy.events);
        pairs.addAll(copy.pairs);
        properties.addAll(copy.properties);
    }
    public static EventBuilder copy(EventBuilder builder) {
        return new EventBuilder(builder);
    }
    public boolean isImmediate() {
        return immediate;
    }
    // The builder's own name becomes the counter's scope, so a builder named "screen" with
    // addCounter("open", ...) counts under the qualified name "screen.open".
    public EventBuilder addCounter(String qualifiedName, @Event.EventTypeDef int type) {
        events.add(new Event(name, qualifiedName, type));
        return this;
    }
    // Uses the value both as the pair key and as an unscoped event name.
    public EventBuilder addEventName(String eventValue) {
        return addPair(eventValue, null, eventValue);
    }
    public EventBuilder addEventValue(String key, String eventValue) {
        return addPair(key, null, eventValue);
    }
    public EventBuilder addPair(String key, String eventScope, String eventValue) {
        Pair<String, Event> pair = new Pair<>(key, new Event(eventScope, eventValue, Event.TYPE_NONE));
        pairs.add(pair);
        return this;
    }

    public <T> EventBuilder addProperty(String key, T value) {
        properties.add(new EventProperty(key, value));
        return this;
    }


    /**
     * @param key name of the param
     * @param value object to be converted to a string
     * @return EventBuilder object
     */
    public <T> EventBuilder addParam(String key, T value) {

        // Any value is turned into text first, so null becomes the string "null".
        return putParam(key, String.valueOf(value));
    }

    /**
     * @param key name of the param
     * @param value string value
     * @return EventBuilder object
     */
    public EventBuilder putParam(String key, String value) {

        // A null value is stored as the text "null" rather than as a null entry.
        params.putString(key, String.valueOf(value));
        return this;
    }
    public EventBuilder setParams(Bundle params) {
        // Replaces every existing parameter instead of merging with them.
        this.params.clear();
        this.params.putAll(params);
        return this;
    }
    public Bundle getParams() {
        return params;
    }
    public String getName() {
        return name;
    }
    public List<Event> getEvents() {
        return events;
    }
    public List<Pair<String, Event>> getPairs() {
        return pairs;
    }

    public List<EventProperty> getProperties() {
        return properties;
    }

    public void send() {
        Blytics.getInstance().send(this);
    }
}
