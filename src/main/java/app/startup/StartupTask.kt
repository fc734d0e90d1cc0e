/*
 * A startup task: an order number and a suspending termination hook.
 */
package app.startup

/** A task of the app's start, ordered among the others, ended when the app terminates. */
interface StartupTask {
    fun order(): Int

    suspend fun onTerminate()
}
