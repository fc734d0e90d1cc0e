/*
 * Turns each incoming analytics event into a Bundle holding its name, timestamp and params, then
 * hands it with code 3 to the hk.b_2 listener held by the owning ConnectorListenerRegistrar.
 */
package app.analytics4;

import android.os.Bundle;

public final class AnalyticsListener implements ji.a_2.a_3 {

    public final ConnectorListenerRegistrar owner;

    public AnalyticsListener( ConnectorListenerRegistrar connectorListenerRegistrar ){
        owner = connectorListenerRegistrar;
    }

    @Override
    public final void a( long timestamp, Bundle params, String appId, String key ) {
        // Events with no appId, or whose key is in dk.b_2.a, are dropped before any bundle is
        // built.
        if(appId == null) {
            return;
        }
        if(dk.b_2.a.contains(key)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("name", key);
        bundle.putLong("timestampInMillis", timestamp);
        bundle.putBundle("params", params);
        ((hk.b_2)owner.listener).a(3, bundle);
    }
}
