/*
 * Adds the given log destination to the logger's sink registry during initialize; the other
 * lifecycle steps are empty.
 */
package app.di2

import android.app.Application
import app.lifecycle2.AppInitializer
import app.logging3.AppLogSink
import app.logging3.Logger
import app.logtargets.LogDestination

internal class DestinationRegistrationInitializer(destination: LogDestination) : AppInitializer {

    private val destination: AppLogSink = destination

    override fun preInitialize(app: Application) {
    }

    override fun initialize(app: Application) {
        synchronized(Logger.registeredSinks) {
            Logger.registeredSinks.add(destination)
            // The array is rebuilt inside the same lock after each add, so it lists every sink
            // registered so far, this one included.
            Logger.sinks = Logger.registeredSinks.toTypedArray()
        }
    }

    override fun postInitialize(app: Application) {
    }

    override fun priority(): Int {
        return 0
    }

    override fun cleanup(app: android.app.Application) {

    }
}
