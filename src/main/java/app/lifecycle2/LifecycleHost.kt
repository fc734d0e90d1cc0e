/*
 * Keeps components in registration order and runs one action on each. OnStartAction and
 * OnStopAction are prepared actions that call onStart or onStop with a fixed Application.
 */
package app.lifecycle2

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the app's [LifecycleComponent]s; AppLifecycleObserver marks the first start and
 * dispatches later starts and every stop to them.
 */
class LifecycleHost {

    /**
     * A plain public field with no logic of its own, and the host itself never reads it.
     */
    @JvmField
    var started = false

    /**
     * Copy-on-write, so forEach walks the array as it was when dispatch began, and a component
     * added during a dispatch misses that dispatch.
     */
    private val components = CopyOnWriteArrayList<LifecycleComponent>()

    /**
     * There is no duplicate check, so a component added twice is reached twice by each dispatch.
     */
    fun addObserver(component: LifecycleComponent) {
        components.add(component)
    }

    /**
     * Runs the action on the caller's thread, one component after another. An exception thrown by
     * one component stops the rest.
     */
    fun dispatch(action: (LifecycleComponent) -> Unit) {
        components.forEach(action)
    }
}

class OnStartAction(private val app: Application) : (LifecycleComponent) -> Unit {
    override fun invoke(component: LifecycleComponent) = component.onStart(app)
}

class OnStopAction(private val app: Application) : (LifecycleComponent) -> Unit {
    override fun invoke(component: LifecycleComponent) = component.onStop(app)
}
