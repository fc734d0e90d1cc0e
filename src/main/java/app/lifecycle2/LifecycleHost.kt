package app.lifecycle2

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the observers of the app's process lifecycle; AppLifecycleObserver marks the first start
 * and dispatches later starts and every stop to them.
 */
class LifecycleHost {

    @JvmField
    var started = false

    private val observers = CopyOnWriteArrayList<Observer>()

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun dispatch(action: (Observer) -> Unit) {
        observers.forEach(action)
    }

    /**
     * Told when the app comes to the foreground again and when it goes to the background.
     */
    interface Observer {
        fun onStart(app: Application) {}

        fun onStop(app: Application) {}
    }
}

class OnStartAction(private val app: Application) : (LifecycleHost.Observer) -> Unit {
    override fun invoke(observer: LifecycleHost.Observer) = observer.onStart(app)
}

class OnStopAction(private val app: Application) : (LifecycleHost.Observer) -> Unit {
    override fun invoke(observer: LifecycleHost.Observer) = observer.onStop(app)
}
