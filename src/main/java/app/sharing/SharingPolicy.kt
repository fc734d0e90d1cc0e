/*
 * Supplies the SharingStarted policy that view models use when sharing their state flows.
 */
package app.sharing

import app.theme.FlowUtils
import kotlinx.coroutines.flow.SharingStarted

/** How the app's view models share their state flows (see [FlowUtils.defaultSharingStarted]). */
object SharingPolicy {
    fun started(): SharingStarted = FlowUtils.defaultSharingStarted()
}
