/*
 * An action for LifecycleHost.dispatch that calls onCreate on each component with the same
 * Application.
 */
package app.lifecycle2

import android.app.Application

/** Tells each component the app was created: its first screen (home) opened afresh. */
class AppCreatedEvent(private val app: Application) : (LifecycleComponent) -> Unit {
    override fun invoke(component: LifecycleComponent) = component.onCreate(app)
}
