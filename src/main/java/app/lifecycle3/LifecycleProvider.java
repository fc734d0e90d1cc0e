/*
 * Every instance returns whatever Lifecycle the shared static field holds when asked.
 */
package app.lifecycle3;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleProvider implements LifecycleOwner {
    @Override
    public final Lifecycle getLifecycle() {
        return AppLogger.connectionsRepository;
    }
}
