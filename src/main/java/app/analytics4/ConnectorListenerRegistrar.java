/*
 * Registers an AnalyticsListener with the given registry and keeps the hk.b_2 that the listener
 * forwards to.
 */
package app.analytics4;

public final class ConnectorListenerRegistrar {
    
    public final ck.a_2.a_3 listener;

    public ConnectorListenerRegistrar( ji.a_2 registry, hk.b_2 analyticsListener ){
        AnalyticsListener eventListener = new AnalyticsListener(this);
        // Set before registration, so a callback that arrives at once already finds the listener.
        listener = analyticsListener;
        registry.a(eventListener);
    }
}
