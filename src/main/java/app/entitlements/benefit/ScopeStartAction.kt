/*
 * When invoked, launches the host's syncAll in the given scope; a null scope means nothing runs.
 */
package app.entitlements.benefit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScopeStartAction(private val scope: CoroutineScope?, private val owner: ScopeRegistrar) : () -> Unit {
    override fun invoke() {
        scope?.launch {
            owner.host.syncAll()
        }
    }
}
