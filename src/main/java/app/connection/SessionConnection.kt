/*
 * On connect it warms up the tabs service and opens a session with a fresh TabsCallback. It stores
 * that session in the shared ConnectionHolder, or stores null if session creation fails.
 */
package app.connection

import android.content.ComponentName
import android.os.RemoteException
import app.tabs.TabsCallback
import app.tabs.TabsServiceConnection
import app.tabs.TabsSession

class SessionConnection(
    val holder: ConnectionHolder
) : TabsServiceConnection() {
    override fun onTabsServiceConnected(name: ComponentName, client: TabsServiceConnection.Client) {
        val service = client.service
        // A failed warmup is ignored, so session creation is still tried.
        try { service.warmup() } catch (e: RemoteException) {}
        val callback = TabsCallback()
        val hasSession = try { service.newSession(callback) } catch (e: RemoteException) { false }
        holder.session = if (hasSession) TabsSession(service, callback, client.componentName) else null
    }

    override fun onServiceDisconnected(name: ComponentName) {}
}
