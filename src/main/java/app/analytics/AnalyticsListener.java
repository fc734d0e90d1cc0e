/*
 * Routes analytics messages from a connector. Each message is first logged verbosely under the
 * FirebaseCrashlytics tag. If the message carries a name, its params bundle goes to the internal
 * or the external receiver, depending on the params' origin.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import connector.Connector;
import events.EventReceiver;

import java.util.Locale;

public final class AnalyticsListener implements Connector.Listener {
    public EventReceiver internalListener;
    public EventReceiver externalListener;

    @Override
    public final void onMessage(int i, Bundle bundle) {

        String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, bundle);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        // Messages without a name stop after logging. A missing params bundle becomes an empty
        // one, so receivers never get null, and a receiver left unset is skipped.
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }

            // Events whose origin is "clx" go to the internal listener.
            EventReceiver listener;
            if ("clx".equals(bundle2.getString("_o"))) {
                listener = this.internalListener;
            } else {
                listener = this.externalListener;
            }

            if (listener != null) {
                listener.onEvent(bundle2, string);
            }
        }
    }
}
