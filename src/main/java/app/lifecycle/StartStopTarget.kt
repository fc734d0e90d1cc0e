/*
 * Registers its own observer at construction, so started follows the owner's lifecycle with no
 * further calls.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * Whether an owner's lifecycle is between its start and its stop: [StartStopObserver] keeps
 * [started] in step with the lifecycle it is added to (true after ON_START, false after ON_STOP).
 */
class StartStopTarget(owner: LifecycleOwner) {
    /**
     * JvmField exposes started as a plain field. It stays false until the observer reports a
     * start.
     */
    @JvmField
    var started = false

    init {
        owner.lifecycle.addObserver(StartStopObserver(this))
    }
}
