package com.telriro.blytics

import com.telriro.blytics.model.EventBuilder
import com.telriro.blytics.model.InMemoryEventStore
import timber.log.Timber

/**
 * The helper's event sink. No analytics service is behind it: each event's counters are kept in
 * an in-memory store, and the event is written to the log with its params and counts.
 */
class Blytics private constructor() {

    private val store: EventStore = InMemoryEventStore(true)

    fun send(builder: EventBuilder) {
        val counts = builder.events.map { store.increment(it) }.joinToString { "${it.qualifiedName}=${it.count}" }
        Timber.tag(TAG).d("%s %s %s", builder.name, builder.params, counts)
    }

    companion object {
        private const val TAG = "Blytics"
        private val instance = Blytics()

        @JvmStatic
        fun getInstance(): Blytics = instance
    }
}
