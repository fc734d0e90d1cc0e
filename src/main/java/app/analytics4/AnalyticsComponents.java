/*
 * Holds a shared singleton implementing f_2 and n_2, and a static helper that runs an
 * undelivered-element callback and folds whatever it throws into one UndeliveredElementException
 * that is passed from call to call.
 */
package app.analytics4;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import fk.f_2;
import fk.t_2;

import java.util.LinkedHashMap;

import app.theme.c0_2;

import kotlinx.coroutines.internal.UndeliveredElementException;

import pl.n_2;

import ur.l_2;

public final class AnalyticsComponents implements f_2, n_2 {

    public static final AnalyticsComponents INSTANCE;

    static {
        INSTANCE = new AnalyticsComponents();
    }

    public static final UndeliveredElementException handleUndeliveredElement( l_2 onUndelivered, Object element, UndeliveredElementException existing ) {
        try {
            onUndelivered.invoke(element);
        }
        catch(Throwable error) {
            // A new exception is made when none exists yet or when the existing one already wraps
            // this same throwable; e.g. existing null and a callback that throws X give a new
            // exception whose cause is X.
            if(existing == null || existing.getCause() == error) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, error);
            }

            c0_2.e(existing, error);
        }

        return existing;
    }

    @Override  // fk.f_2
    public Object a(t_2 container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override  // pl.n_2
    public Object b() {
        // Each call returns a new, empty map that keeps insertion order.
        return new LinkedHashMap();
    }
}
