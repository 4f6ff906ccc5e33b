package app.core;

import coil.EventListener;

public abstract class EventListenerFactories {
    static {
        // Touches the factory companion so it is initialized with this class.
        EventListener.Factory.Companion companion = EventListener.Factory.Companion;
    }

    /**
     * Wraps one listener so that every request reuses that same instance.
     */
    public static EventListener.Factory createFactory(EventListener eventListener) {
        return EventListener.Factory.Companion.create(eventListener);
    }
}
