/*
 * Ties the custom tabs service binding to an activity's started state. It binds on ON_START and
 * unbinds on ON_STOP, keeping the connection and session in the handler's shared session holder.
 * Other events are ignored.
 */
package com.brivotor.libraries.browser.impl.customtabs

import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import sessions.SessionServiceConnection

internal class CustomTabsStateObserver(
    private val handler: RealCustomTabsHandler,
    private val activity: ComponentActivity,
    private val packageName: String,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            val holder = handler.customTabsSession
            val connection = SessionServiceConnection(holder)
            // The connection is stored before binding so that ON_STOP can find it and unbind it.
            holder.connection = connection

            // Bind to the custom tabs service while the activity is started
            CustomTabsClient.bindCustomTabsService(activity, packageName, connection)
        } else if (event == Lifecycle.Event.ON_STOP) {
            val holder = handler.customTabsSession

            holder.connection?.let(activity::unbindService)
            // After the session is cleared, launches build their intents without a session until
            // the next start.
            holder.session = null
            holder.connection = null
        }
    }
}
