/*
 * Turns a profile configuration into a stream of connection states. A connection profile forwards
 * the store's connection-with-relationships values for its id, and the other two sources emit a
 * single null and finish.
 */
package app.profile.compose

import com.brivotor.app.profile.ui.view.ProfileSource
import com.brivotor.app.profile.ui.view.ProfileViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun FlowCollector<ConnectionState?>.connectionStateFlatMap(
    upstreamValue: ProfileViewModel.Configuration,
    viewModel: ProfileViewModel,
) {
    when (val source = upstreamValue.source) {
        is ProfileSource.ConnectionProfile -> {
            // emitAll keeps collecting until the store flow completes. Null values are dropped, so
            // a missing connection emits nothing instead of null.
            emitAll(
                viewModel.settingsStore
                    .connectionWithRelationshipsFlow(source.connectionId)
                    .filterNotNull(),
            )
        }

        ProfileSource.UnknownProfile -> {
            emit(null)
        }

        is ProfileSource.NonConnectionUserProfile -> {
            emit(null)
        }
    }
}
