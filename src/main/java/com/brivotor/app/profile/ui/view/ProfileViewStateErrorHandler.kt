/*
 * Handles a failed profile stream by logging the cause as a warning and emitting an error view
 * state whose localized load-failure message is resolved through the view model.
 */
package com.brivotor.app.profile.ui.view

import app.logging3.warn
import app.profile.logging.ProfileTags
import app.views.ViewState
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileViewStateErrorHandler(private val owner: ProfileViewModel.Outputs) {
    suspend operator fun invoke(collector: FlowCollector<ViewState<ProfileViewData>>, cause: Throwable) {
        ProfileTags.profileLogger.warn(cause) { "Failed to load profile" }
        collector.emit(
            ViewState.Error(owner.viewModel.linkResolver.getString(R.string.profile_error_message_load_issues))
        )
    }
}
