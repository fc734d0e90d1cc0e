/*
 * Registers measurement event listeners with a MeasurementService and keeps one wrapper per
 * listener in the service's shared listener list. addEventListener first checks for a duplicate
 * and records the listener under that list's lock. It then tries the remote registration on the
 * calling thread. If no remote service is set, or that call throws one of the caught exceptions,
 * the same wrapper goes to a task run on the service's dynamite thread.
 */
package app.measurement3;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.MeasurementService;
import com.google.android.gms.internal.measurement.DynamiteTask;
import com.google.android.gms.internal.measurement.EventListenerWrapper;

import app.theme.MeasurementEventHandler;

/**
 * Handles registration of {@link OnEventListener} instances with the service.
 */
public final class MeasurementListenerRegistry {
    public final MeasurementService service;

    public MeasurementListenerRegistry(MeasurementService service) {
        this.service = service;
    }

    public interface OnEventListener extends MeasurementEventHandler {}

    /** Registers an event listener with the measurement service. */
    public final void addEventListener(OnEventListener listener) {
        MeasurementService service = this.service;

        final EventListenerWrapper wrappedEventListener;
        // Lookup and insertion share one lock, so two threads adding the same listener cannot both
        // pass the duplicate check. The remote call below runs only after the lock is released.
        synchronized (service.listeners) {
            // Check if the listener has already been added.
            for (int i = 0; i < service.listeners.size(); i++) {
                // Duplicates are matched with equals on the listener, not the wrapper, so adding
                // an equal listener a second time only logs a warning and registers nothing.
                if (listener.equals(service.listeners.get(i).first)) {
                    Log.w(service.tag, "OnEventListener already registered.");
                    return;
                }
            }

            wrappedEventListener = new EventListenerWrapper(listener);
            service.listeners.add(Pair.create(listener, wrappedEventListener));
        }

        if (service.remoteService != null) {
            try {
                service.remoteService.registerOnMeasurementEventListener(wrappedEventListener);
                return;
            } catch (RemoteException
                     | BadParcelableException
                     | IllegalArgumentException
                     | IllegalStateException
                     | NetworkOnMainThreadException
                     | NullPointerException
                     | SecurityException
                     | UnsupportedOperationException e) {
                Log.w(service.tag,
                        "Failed to register event listener on calling thread. "
                        + "Trying again on the dynamite thread.");
            }
        }

        // Fall back to registering on the dynamite thread.
        service.runOnDynamiteThread(
                new DynamiteTask(service, wrappedEventListener, 1));
    }
}
