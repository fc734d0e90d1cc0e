/*
 * Every callback has an empty default, so a component overrides only the events it needs, and each
 * one receives the Application.
 */
package app.lifecycle2

import android.app.Application

/**
 * A part that follows the app's lifecycle through the [LifecycleHost]: created once the app's
 * first screen opens, started when the app comes to the foreground again, stopped when it goes
 * to the background.
 */
interface LifecycleComponent {
    fun onCreate(app: Application) {}

    fun onStart(app: Application) {}

    fun onStop(app: Application) {}

    fun onDestroy(app: Application) {}
}
