/*
 * Sends one organization-details update through the view model's repository and reports the
 * outcome: a snackbar on success, or a log entry and an alert for any throwable. isSavingFlow is
 * reset to false on both paths, and that reset re-enables the form.
 */
package com.brivotor.app.profile.ui.organizationdetails

import app.logging3.logIfEnabled
import app.alert.AlertViewData
import app.logging3.LogLevel
import app.dto.isConnectivityError
import app.snackbar.SnackbarMessage
import app.profile.logging.ProfileTags
import app.profile2.OrganizationDetails
import com.brivotor.android.getbusy.R

class SaveOrganizationJob(
    private val viewModel: EditOrganizationDetailsViewModel,
    private val request: OrganizationDetails,
    private val inputs: EditOrganizationDetailsViewModel.Inputs,
) {

    suspend fun save() {
        try {
            viewModel.saveUseCase.updateOrganizationDetails(request)
            // Cleared only after the update returns, so the form stays locked for the whole
            // request.
            viewModel.isSavingFlow.value = false
            viewModel.snackbarDisplayer.show(
                SnackbarMessage(
                    viewModel.stringProvider.getString(R.string.edit_organization_details_save_success, *emptyArray<Any>()),
                    duration = 2500
                ),
                null,
            )
        } catch (throwable: Throwable) {
            viewModel.isSavingFlow.value = false
            val logger = ProfileTags.profileLogger
            // Connectivity failures log at WARN and show the connectivity alert, while all other
            // throwables log at ERROR and show the request alert; both alerts share the same title
            // and okay action.
            val message = if (throwable.isConnectivityError()) {
                logger.logIfEnabled(LogLevel.WARN, throwable) { "Failed to update organisation details due to connectivity" }
                AlertViewData("NONE",
                    viewModel.stringProvider.getString(R.string.edit_organization_details_error_alert_title),
                    viewModel.stringProvider.getString(R.string.error_connectivity_issues_alert),
                    null,
                    viewModel.stringProvider.getString(R.string.alert_action_okay)
                )
            } else {
                logger.logIfEnabled(LogLevel.ERROR, throwable) { "Failed to update organisation details" }
                AlertViewData("NONE",
                    viewModel.stringProvider.getString(R.string.edit_organization_details_error_alert_title),
                    viewModel.stringProvider.getString(R.string.error_request_issues_alert),
                    null,
                    viewModel.stringProvider.getString(R.string.alert_action_okay)
                )
            }
            viewModel.alertDisplayer.show(message)
        }
    }
}
