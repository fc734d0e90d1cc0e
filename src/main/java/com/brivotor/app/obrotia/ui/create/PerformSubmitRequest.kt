/*
 * Submits a prompt draft and reacts to the outcome. invoke fetches tickets for attached documents,
 * builds a NewPromptRequest from the view model's flows and stores, creates the prompt, relates it
 * to any picked projects, then notifies inputs and posts an event to open the new prompt. On
 * failure it clears the analyzing flag, rethrows cancellation, and either records a reached limit
 * or shows a snackbar with a retry.
 */
package com.brivotor.app.obrotia.ui.create

import app.logging3.log
import app.logging3.isEnabled
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import app.prompt2.ObroTiaConfiguration
import app.dto.isConnectivityError
import app.entitlements.benefit.EntitlementType
import app.logging3.LogLevel
import app.obrotia.flow.ConfigurationClickListener
import app.obrotia.model.NewPromptRequest
import app.obrotia.model.PromptDefinition
import app.prompt.PromptKeys
import app.snackbar.SnackbarMessage
import java.net.HttpURLConnection
import kotlin.coroutines.cancellation.CancellationException

internal class PerformSubmitRequest(
    private val viewModel: ObroTiaViewModel,
    private val draft: ObroTiaConfiguration,
    private val definition: PromptDefinition,
    private val inputs: ObroTiaViewModel.Inputs,
) {
    suspend operator fun invoke() {

        try {
            val documents = viewModel.fileStore.documents

            // Tickets are fetched only when documents exist and the draft has a template id;
            // otherwise an empty map goes into the request.
            val tickets = if (documents.isNotEmpty()) {
                draft.templateId?.let { viewModel.templatesRepository.fetchTicketsForDocuments(it) } ?: emptyMap()
            } else {
                emptyMap()
            }

            // Prepare data needed to create prompt
            val request = NewPromptRequest(
                definition.promptType,
                viewModel.selectedFileFlow.value,
                viewModel.selectedFiles().map { it.user.identifier },
                viewModel.uploadingFlow.value ?: "",
                viewModel.errorFlow.value,
                draft.seedComment.id,
                viewModel.fileStore.documents.map { it.id },
                tickets,
                viewModel.progressFlow.value?.map { it.key } ?: emptyList(),
                viewModel.uploadStatusFlow.value ?: emptyList(),
                viewModel.fileSources.value.value.toBoolean(),
            )

            // A failure in createPrompt, onPromptCreated or the event post lands in the catch
            // block, while the project association below is wrapped in runCatching.
            val createdResult = viewModel.promptRepository.createPrompt(request)
            // The new prompt carries no projects; those picked are related to it through the projects' associations.
            // A failure here leaves the prompt created (a retry would create it again), so it is only logged.
            viewModel.remoteFilesFlow.value?.takeIf { it.isNotEmpty() }?.let { projects ->
                runCatching { viewModel.projectRepository.associatePromptWithProjects(createdResult, projects.map { it.id }) }
                    .onFailure { PromptKeys.obroTiaKey.log(LogLevel.WARN, it) { "Failed to relate the new prompt to its projects" } }
            }

            inputs.onPromptCreated(createdResult)

            // The catch block clears this flag as well, so it is reset on every path out.
            viewModel.isAnalyzingFlow.value = false

            viewModel.alertStore.post(ObroTiaEvent.OpenPelteRen(createdResult))
        } catch (error: Throwable) {

            viewModel.isAnalyzingFlow.value = false
            // Cancellation is rethrown after the flag is cleared, so it still propagates and is
            // never shown as a failure.
            if (error is CancellationException) throw error

            // If this mapping gives null, neither limit branch can match.
            val remoteError = viewModel.networkErrorMapper.toDomainError(error)
            val logger = PromptKeys.obroTiaKey

            when {
                // Both the i0_2.f check with HTTP_FORBIDDEN and remote code 2 must hold; this
                // branch records the participant limit and shows no snackbar.
                i0_2.f(HttpURLConnection.HTTP_FORBIDDEN, error) && remoteError?.matchesRemoteCode(2) == true -> {
                    if (logger.isEnabled(LogLevel.INFO)) {
                        logger.log(LogLevel.INFO, error, "Failed to create prompt due to participants limit being exceeded")
                    }
                    viewModel.upgradeDialogLauncher.trackBenefitKeyReached(EntitlementType.PARTICIPANT_LIMIT)
                }
                // Works like the branch above with HTTP_BAD_REQUEST and remote code 3, tracking
                // the prompt count entitlement.
                i0_2.f(HttpURLConnection.HTTP_BAD_REQUEST, error) && remoteError?.matchesRemoteCode(3) == true -> {
                    if (logger.isEnabled(LogLevel.INFO)) {
                        logger.log(LogLevel.INFO, error, "Failed to create prompt due to prompt quota being exceeded")
                    }
                    viewModel.upgradeDialogLauncher.trackBenefitKeyReached(EntitlementType.PROMPT_COUNT)
                }
                // Checked only after both limit branches, so a matching limit error takes
                // precedence.
                error.isConnectivityError() -> {
                    if (logger.isEnabled(LogLevel.WARN)) {
                        logger.log(LogLevel.WARN, error, "Failed to create prompt due to connectivity")
                    }
                    // The retry action submits the same request again, as the generic failure's does.
                    viewModel.navigator.show(
                        SnackbarMessage(
                            viewModel.stringProvider.getString(R.string.error_connectivity_issues_snackbar),
                            0,
                            viewModel.stringProvider.getString(R.string.alert_action_retry),
                        ),
                        ConfigurationClickListener(definition, viewModel, draft),
                    )
                }
                else -> {
                    if (logger.isEnabled(LogLevel.ERROR)) {
                        logger.log(LogLevel.ERROR, error, "Failed to create prompt")
                    }
                    // The generic message names the prompt type through the resource provider.
                    val typeName = viewModel.resourceProvider.promptTypeName(definition.promptType)
                    viewModel.navigator.show(
                        SnackbarMessage(
                            viewModel.stringProvider.getString(R.string.prompt_creation_submit_failed_create, typeName),
                            0,
                            viewModel.stringProvider.getString(R.string.alert_action_retry),
                        ),
                        ConfigurationClickListener(definition, viewModel, draft),
                    )
                }
            }
        }
    }
}
