/*
 * Trims the owner's memory cache on memory callbacks and tracks connectivity through a network
 * monitor chosen at construction. Each callback first resolves the weak owner. If the owner has
 * been collected, the callback calls release, which unregisters these component callbacks from the
 * context and shuts the monitor down exactly once.
 */
package app.system

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.database.migration.ShutdownAwareConfigProvider
import app.network.NetworkShutdownHook
import app.network.ShutdownHook
import app.util2.MemoryOwner
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Forwards configuration, memory and connectivity events to a weakly held owner
 * and releases itself once that owner is gone.
 */
class MemoryPressureListener(owner: MemoryOwner, private val context: Context, activeNetworkSensing: Boolean) : ComponentCallbacks2, ShutdownHook.Listener {

    private val owner: WeakReference<MemoryOwner> = WeakReference(owner)
    /**
     * Falls back to ShutdownAwareConfigProvider when active sensing is off. It also falls back
     * when getNetworkMonitor finds no ConnectivityManager, lacks ACCESS_NETWORK_STATE, or
     * NetworkShutdownHook throws.
     */
    private val networkMonitor: ShutdownHook = if (activeNetworkSensing) getNetworkMonitor() else ShutdownAwareConfigProvider()
    @Volatile
    private var connected: Boolean = networkMonitor.isEnabled()
    private val released = AtomicBoolean(false)

    private fun getNetworkMonitor(): ShutdownHook {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        val isPermitted = connectivityManager != null &&
                (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED)

        return if (connectivityManager == null || !isPermitted)
            ShutdownAwareConfigProvider()
        else {
            // A constructor failure degrades to the non-sensing provider instead of failing the
            // listener's construction.
            try {
                NetworkShutdownHook(connectivityManager, this)
            } catch (ex: Exception) {
                ShutdownAwareConfigProvider()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val owner = this.owner.get()
        if (owner == null)
            release()
    }

    override fun onLowMemory() {
        // Low memory is treated as the most severe trim level, so the owner's cache gets the
        // strongest trim.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        val owner = owner.get()
        if (owner != null) {
            // Both memoryCache and its value may be null, in which case the trim is skipped
            // silently.
            owner.memoryCache?.value?.trimMemory(level)
        } else release()
    }

    override fun onConnectionChanged(connected: Boolean) {
        val owner = this.owner.get()
        if (owner != null) {
            this.connected = connected
        } else release()
    }

    fun release() {
        // getAndSet makes concurrent or repeated calls no-ops after the first, so unregistering
        // and shutdown happen once.
        if (released.getAndSet(true)) {
            return
        }
        context.unregisterComponentCallbacks(this)
        networkMonitor.shutdown()
    }
}
