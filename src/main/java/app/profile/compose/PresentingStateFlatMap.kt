/*
 * Turns a profile configuration and an optional alert into a stream of presenting states, and the
 * kind of profile decides which data streams are used. Connection profiles follow the view model's
 * non-null state source. Unknown profiles combine the current user's profile with the current user
 * stream. Non-connection user profiles follow that user's non-null stream. Every branch passes the
 * same alert to its mapper.
 */
package app.profile.compose

import app.alert.AlertViewData
import com.brivotor.app.profile.ui.view.ProfileSource
import com.brivotor.app.profile.ui.view.ProfileViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

internal suspend fun FlowCollector<PresentingState>.presentingStateFlatMap(
    upstreamValue: Pair<ProfileViewModel.Configuration, AlertViewData?>,
    outputs: ProfileViewModel.Outputs,
) {
    val config = upstreamValue.first
    val alert = upstreamValue.second
    val viewModel = outputs.viewModel

    when (val source = config.source) {
        is ProfileSource.ConnectionProfile -> {
            emitAll(
                viewModel.stateSource
                    .filterNotNull()
                    .transformLatest { upstreamValue ->
                        connectionProfileFlatMapper(viewModel, alert, upstreamValue)
                    }
                    .presentingStateStream(),
            )
        }

        ProfileSource.UnknownProfile -> {
            // combine emits only after both streams have produced a value, then again whenever
            // either one changes.
            emitAll(
                combine(
                    viewModel.profileRepository.currentUserProfileFlow(),
                    viewModel.currentUserRepository.currentUserStream(),
                ) { profileData, currentUser ->
                    currentUserProfileStreamMapper(viewModel, alert, profileData, currentUser)
                },
            )
        }

        is ProfileSource.NonConnectionUserProfile -> {
            emitAll(
                NonConnectionUserProfileFlow(
                    upstream = viewModel.userRepository.userStream(source.userId).filterNotNull(),
                    viewModel = viewModel,
                    source = alert,
                ),
            )
        }
    }
}
