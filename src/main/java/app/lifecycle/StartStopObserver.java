/*
 * Keeps the target's started flag in step with its lifecycle: ON_START sets it to true, ON_STOP
 * sets it to false, and every other event leaves it unchanged.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {
    public final StartStopTarget owner;

    public StartStopObserver(StartStopTarget startStopTarget) {
        this.owner = startStopTarget;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        StartStopTarget this$0 = this.owner;
        if (event == Lifecycle.Event.ON_START) {
            this$0.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this$0.started = false;
        }
    }
}
