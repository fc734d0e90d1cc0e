/*
 * Holds the custom tabs session of the bound browser service in one shared holder.
 * SessionServiceConnection writes the holder's session when the service connects and clears it on
 * disconnect, so code that reads holder.session gets null before binding and after the service
 * drops. The holder's connection field is only stored: nothing here reads or writes it.
 */
package sessions

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

/**
 * The custom tabs session of the bound browser service, and the connection that binds it.
 */
class CustomTabsSessionHolder {
    var session: CustomTabsSession? = null
    var connection: CustomTabsServiceConnection? = null
}

/**
 * Warms the browser up and opens a session once its custom tabs service is bound.
 */
class SessionServiceConnection(private val holder: CustomTabsSessionHolder) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0)
        holder.session = client.newSession(null)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        holder.session = null
    }
}
