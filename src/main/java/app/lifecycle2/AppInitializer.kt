/*
 * Every step has an empty default, so an initializer overrides only the phases it needs. priority
 * defaults to 0.
 */
package app.lifecycle2

import android.app.Application

/**
 * A step of application start-up. The app component runs every initializer's steps in order of
 * priority, highest first: all preInitialize, then all initialize, then all postInitialize.
 */
interface AppInitializer {

    fun priority(): Int = 0

    fun preInitialize(app: Application) {}

    fun initialize(app: Application) {}

    fun postInitialize(app: Application) {}

    fun cleanup(app: Application) {}
}
