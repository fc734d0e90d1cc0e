/*
 * Logs a failed organisation details load at error level, then emits an error view state carrying
 * the localized load-failure message to the collecting flow.
 */
package com.brivotor.app.profile.ui.organizationdetails

import app.logging3.log
import com.brivotor.android.getbusy.R
import app.views.ViewState
import app.logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import app.logging3.LogLevel

internal suspend fun FlowCollector<ViewState<OrganizationDetailsViewData>>.OrganizationDetailsErrorFlow(
    error: Throwable,
    viewModel: EditOrganizationDetailsViewModel
) {
    val logger = AppLogger.logger
    // The level check skips the log call entirely when error logging is switched off.
    if (logger.isLoggable(LogLevel.ERROR)) {
        logger.log(LogLevel.ERROR, error, "Failed to load organisation details from user profile")
    }
    emit(
        ViewState.Error(
            viewModel.stringProvider.getString(
                R.string.edit_organization_details_error_message_load_issues
            )
        )
    )
}
