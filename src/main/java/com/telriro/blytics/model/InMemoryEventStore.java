/*
 * Backs the event store with a HashMap from qualified name to Event, so two events with equal
 * scope and name replace each other when stored. Lookups rebuild the key with Event.qualify, which
 * means a null and an empty scope find the same entry. Each instance gets a random UUID as its id,
 * and the synchronous flag is only stored and reported back.
 */
package com.telriro.blytics.model;

import com.telriro.blytics.EventStore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory event storage implementation.
 * Keeps events in a map keyed by their qualified name; the same object is stored and returned.
 */
@SuppressWarnings("unused")
public class InMemoryEventStore extends EventStore {

    private final String storeId;
    private final boolean synchronous;
    private Map<String, Event> events = new HashMap<>();

    public InMemoryEventStore(boolean synchronous) {
        this.synchronous = synchronous;
        storeId = UUID.randomUUID().toString();
    }

    @Override
    public Event findEvent(Event event) {
        // Looks up by the event's scope and name, so any Event with matching fields finds the
        // stored instance, not only the same object.
        return findEventByName(event.getScope(), event.getName());
    }

    @Override
    public Event findEventByName(String scope, String fsName) {
        return events.get(Event.qualify(scope, fsName));
    }

    @Override
    protected void storeEvent(Event event) {
        events.put(event.getQualifiedName(), event);
    }

    public String getStoreId() {
        return storeId;
    }

    public boolean isSynchronous() {
        return synchronous;
    }

}
