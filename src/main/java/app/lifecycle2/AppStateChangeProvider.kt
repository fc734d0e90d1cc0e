/*
 * Queues one-shot listeners and runs them all at the next start or stop, emptying the queue each
 * time.
 */
package app.lifecycle2

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells listeners of the app's next change of state (to the foreground or to the background).
 * Each listener hears one change and is then dropped.
 */
class AppStateChangeProvider : LifecycleComponent {

    /**
     * A copy-on-write list, so adds from other threads do not disturb a notification that is
     * iterating it.
     */
    private val pending = CopyOnWriteArrayList<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        pending.add(listener)
    }

    override fun onStart(app: Application) = notifyChange()

    override fun onStop(app: Application) = notifyChange()

    private fun notifyChange() {
        // The snapshot is taken first, so a listener added while these run waits for the next
        // change instead of firing now.
        val listeners = pending.toList()
        // removeAll drops by equality, so a lambda added twice loses both entries and runs twice
        // from the snapshot.
        pending.removeAll(listeners.toSet())
        listeners.forEach { it() }
    }
}
