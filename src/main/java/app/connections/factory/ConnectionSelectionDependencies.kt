/*
 * Bundles a single MoshiHolder as the dependency set for connection selection.
 */
package app.connections.factory

import app.notifications2.MoshiHolder

class ConnectionSelectionDependencies(
    val repository: MoshiHolder,
)
