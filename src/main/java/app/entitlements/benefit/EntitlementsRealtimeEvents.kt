/*
 * Runs a full sync of the registrar's host inside performSync under the entitlements label.
 */
package app.entitlements.benefit

import app.network.performSync

internal class EntitlementsRealtimeEvents(private val events: ScopeRegistrar) {
    suspend fun bindToEvents() = performSync("entitlements") {
        events.host.syncAll()
    }
}
