package com.telriro.blytics;

import com.telriro.blytics.model.Event;

/**
 * Keeps counter events by scope and name.
 */
public abstract class EventStore {

    public abstract Event findEvent(Event event);

    public abstract Event findEventByName(String scope, String name);

    protected abstract void storeEvent(Event event);

    /**
     * Counts one more occurrence of the event, starting from the stored one when there is one.
     */
    public Event increment(Event event) {
        Event stored = findEvent(event);
        if (stored == null) {
            stored = event;
        }
        stored.incrementCount();
        storeEvent(stored);
        return stored;
    }
}
