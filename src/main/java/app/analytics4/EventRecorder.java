/*
 * Registers a LogEventListener with the registry and keeps the set of event names that this
 * listener forwards to the hk.b_2 listener.
 */
package app.analytics4;

import java.util.HashSet;

public final class EventRecorder {

    public final HashSet eventNames;
    public final ck.a_2.a_3 listener;

    public EventRecorder( ji.a_2 registry, hk.b_2 analyticsListener ){
        LogEventListener logEventListener = new LogEventListener(this);
        listener = analyticsListener;
        registry.a(logEventListener);
        // Starts empty, so no event is forwarded until names are added.
        eventNames = new HashSet();
    }
}
