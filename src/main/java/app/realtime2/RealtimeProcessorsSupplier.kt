/*
 * Exposes the injected set of realtime event listeners as a function, asking the provider again on
 * every call.
 */
package app.realtime2

import javax.inject.Provider as LazyProvider
import app.realtime.RealtimeEventListener

class RealtimeProcessorsSupplier(
    private val provider: LazyProvider<Set<RealtimeEventListener>>
) : () -> Set<RealtimeEventListener> {
    override fun invoke(): Set<RealtimeEventListener> {
        return provider.get()
    }
}
