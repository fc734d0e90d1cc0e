/*
 * Forwards events whose key is in the owning EventRecorder's name set, sending only the key,
 * possibly remapped, under "events" with code 2 to its hk.b_2 listener.
 */
package app.analytics4;

import android.os.Bundle;

import app.theme.r3_2;

import java.util.HashSet;

public final class LogEventListener implements ji.a_2.a_3 {

    public final EventRecorder owner;

    public LogEventListener( EventRecorder eventRecorder ){
        owner = eventRecorder;
    }

    @Override
    public final void a( long timestamp, Bundle params, String appId, String key ) {
        EventRecorder recorder = owner;
        if(!recorder.eventNames.contains(key)) {
            return;
        }

        Bundle bundle = new Bundle();
        HashSet excludedNames = dk.b_2.a;
        String mapped = a6.a_2.D(key, r3_2.c, r3_2.a);
        // A null result from a6.a_2.D keeps the original key; timestamp, params and appId are
        // never put in the bundle.
        if(mapped != null) {
            key = mapped;
        }

        bundle.putString("events", key);
        ((hk.b_2)recorder.listener).a(2, bundle);
    }
}
