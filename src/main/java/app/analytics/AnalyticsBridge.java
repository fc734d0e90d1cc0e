/*
 * Sets up an analytics bridge: it starts with a default event source, an empty pending-event list
 * and a logger built as Lazies(null), then subscribes a dispatching listener tagged 9 to the given
 * provider so later callbacks reach this object.
 */
package app.analytics;

import lazy.Lazies;
import viewmodel.AssignedToMeViewModel;
import app.clicks.DispatchingListener;
import connector.Connector;
import deferred.Deferred;
import events.EventLogger;
import source.DefaultEventSource;
import source.EventSource;

import java.util.ArrayList;

public final class AnalyticsBridge {
    public final ArrayList pendingEvents;
    public volatile EventSource settings;
    public volatile EventLogger analytics;

    public AnalyticsBridge(Deferred<Connector> analyticsProvider) {

        settings = new DefaultEventSource();
        pendingEvents = new ArrayList();
        analytics = new Lazies(null);
        ((AssignedToMeViewModel) analyticsProvider).subscribe(
                new DispatchingListener(9, this)
        );
    }
}
