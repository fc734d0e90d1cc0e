/*
 * Drives the screen for creating an organization connection: callers push a Configuration and
 * field edits through Inputs, and the UI reads two StateFlows from Outputs. Private
 * MutableStateFlows hold the configuration, name, notes, an in-progress flag, the current alert
 * and the finish outcome, and Outputs combines them into toolbar data and screen data.
 * Inputs.updateConfiguration must run before a create can start, because the configuration seeds
 * name and notes and onCreateClicked returns early while either is null. A create request ends
 * either in a finish state (navigate to the new connection, or dismiss with a stored result) or in
 * an alert or upgrade prompt, and the in-progress flag is cleared in both cases.
 */
package com.brivotor.app.connectioncreation.ui.organization

import app.logging3.log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.UserAnalyticsTracker
import app.connection.logging.ConnectionCreationTags
import app.connectioncreation.ConnectionCreationRepository
import app.coroutines.createDefaultFlow
import app.dto.isConnectivityError
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.logging3.LogLevel
import app.nav.ViewSection
import app.navigation.state.TokenStore as ScreenResultBuffer
import app.resources2.ResourceProvider
import app.user.CurrentUserRepository
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.benefit.QuotaBenefit
import com.brivotor.app.network.error.ErrorBodyParser
import app.alert.AlertViewData
import com.brivotor.app.connectioncreation.ui.organization.ConnectionCreationFinishState as FinishState
import c7.ToolbarViewData
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All screen state lives in flows owned here and tied to viewModelScope, so their collecting
 * coroutines are cancelled when the ViewModel is cleared.
 */
class OrganizationConnectionCreationViewModel(
    private val connectionService: ConnectionCreationRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val quotaRepository: EntitlementsRepository,
    val analyticsReporter: UserAnalyticsTracker,
    resourceProvider: ResourceProvider,
    private val errorMapper: ErrorBodyParser,
    private val quotaNotifier: UpgradeDialogLauncher,
    private val screenResultBuffer: ScreenResultBuffer,
) : ViewModel() {
    private val resourceProvider: ResourceProvider = resourceProvider

    /**
     * Null until Inputs.updateConfiguration is called; its resultToken later decides how a
     * successful create finishes.
     */
    private val configurationState: MutableStateFlow<Configuration?> = MutableStateFlow(null)
    /**
     * Stays null until a configuration arrives or the user types, and onCreateClicked does nothing
     * while it is null.
     */
    private val nameState = MutableStateFlow<String?>(null)
    private val notesState = MutableStateFlow<String?>(null)
    /**
     * True while a create request is in flight; it disables the toolbar action and is cleared on
     * success and on failure alike.
     */
    private val isCreating = MutableStateFlow(false)
    /**
     * Null means no alert is shown; only a failed create sets it, and onAlertDismissed clears it.
     */
    private val alertState = MutableStateFlow<AlertViewData?>(null)
    /**
     * Stays null until a create succeeds, then holds the navigation or dismiss outcome for the
     * screen.
     */
    private val finishState = MutableStateFlow<FinishState?>(null)

    val inputs = Inputs()
    val outputs = Outputs()

    init {
        applyInitialConfiguration()
    }

    // Seeds the editable fields from every configuration that is supplied.
    private fun applyInitialConfiguration() {
        // A missing name or missing notes become empty strings, so both fields are non-null after
        // the first configuration; a later configuration overwrites anything the user typed.
        configurationState.asStateFlow().filterNotNull().onEach {
            nameState.value = it.name ?: ""
            notesState.value = it.notes ?: ""
        }.launchIn(viewModelScope)
    }

    inner class Inputs {
        fun updateConfiguration(configuration: Configuration) {
            configurationState.value = configuration
        }

        fun nameChanged(name: String) {
            nameState.value = name
        }

        fun notesChanged(notes: String) {
            notesState.value = notes
        }

        fun onAlertDismissed(id: String) {
            alertState.value = null
        }

        /**
         * Needs both a name and a configuration; without either, the click is ignored and no
         * request starts.
         */
        fun onCreateClicked() {
            val name = nameState.value ?: return
            val configuration = configurationState.value ?: return
            // Set before launching so the toolbar's create action turns off at once and a second
            // click cannot start another request.
            isCreating.value = true
            viewModelScope.launch {
                try {
                    // Null notes are sent as an empty string.
                    val currentNotes = notesState.value ?: ""
                    val response =
                        connectionService
                            .createOrganizationConnection(name, currentNotes)

                    // Cleared before the finish state is chosen, so the flag is already false when
                    // the screen reacts to the outcome.
                    isCreating.value = false

                    val resultToken = configuration.resultToken
                    // Without a result token, the screen opens the new connection by its key; with
                    // a token, the response is stored in the result buffer before Dismiss is
                    // emitted, so it is there when the screen closes.
                    if (resultToken == null) {
                        finishState.update {
                            FinishState.NavigateToConnectionDetail(response.key)
                        }
                    } else {
                        screenResultBuffer.store(response, resultToken)
                        finishState.update { FinishState.Dismiss }
                    }
                } catch (e: Throwable) {
                    // Failure clears the in-progress flag first, so the create action can be
                    // enabled again for a retry.
                    isCreating.value = false

                    alertState.update {
                        val mappedError = errorMapper.toDomainError(e)
                        // This branch needs i0_2.f, given HTTP_BAD_REQUEST and the throwable, to
                        // return true and the mapped error to match remote code 1; the failure is
                        // then logged as an exceeded quota.
                        if (i0_2.f(HttpURLConnection.HTTP_BAD_REQUEST, e) &&
                            mappedError?.matchesRemoteCode(1) == true
                        ) {
                            ConnectionCreationTags.connectionCreationLogger.apply {
                                if (isLoggable(LogLevel.INFO)) {
                                    log(LogLevel.INFO, e, "Cannot create connection as quota is exceeded")
                                }
                            }
                            // The upgrade dialog replaces any alert when the quota is exhausted.
                            quotaNotifier.trackBenefitKeyReached(EntitlementType.CONNECTION_COUNT)
                            null
                        } else if (e.isConnectivityError()) {
                            ConnectionCreationTags.connectionCreationLogger.apply {
                                if (isLoggable(LogLevel.WARN)) {
                                    log(LogLevel.WARN, e, "Connectivity failed: failed to create connection")
                                }
                            }
                            AlertViewData(
                                title = resourceProvider.getString(R.string.connection_creation_alert_title),
                                message = resourceProvider.getString(R.string.error_connectivity_issues_alert),
                                positiveActionText = resourceProvider.getString(R.string.alert_action_okay),
                                negativeActionText = null,
                            )
                        } else {
                            // Every other failure is logged at ERROR and shown with the generic
                            // request-issues message.
                            ConnectionCreationTags.connectionCreationLogger.apply {
                                if (isLoggable(LogLevel.ERROR)) {
                                    log(LogLevel.ERROR, e, "Failed to create connection")
                                }
                            }
                            AlertViewData(
                                title = resourceProvider.getString(R.string.connection_creation_alert_title),
                                message = resourceProvider.getString(R.string.error_request_issues_alert),
                                positiveActionText = resourceProvider.getString(R.string.alert_action_okay),
                                negativeActionText = null,
                            )
                        }
                    }
                }
            }
        }
    }

    inner class Outputs {
        /**
         * Lazy, so the quota stream is requested only when the toolbar is first read; later reads
         * share the same StateFlow.
         */
        val toolbar by lazy {
            val accountLimitFlow = quotaRepository.limitBenefitStream(EntitlementType.CONNECTION_COUNT)

            // Recomputes the toolbar data whenever the quota, either field or the in-progress flag
            // changes.
            combine(accountLimitFlow, nameState, notesState, isCreating, ::mapToolbarViewData)
                .catch {
                    ConnectionCreationTags.connectionCreationLogger.apply {
                        if (isLoggable(LogLevel.WARN)) {
                            this.log(LogLevel.WARN, it, "Error whilst observing toolbar view data")
                        }
                    }
                }.stateIn(viewModelScope, createDefaultFlow(), ToolbarViewData(null, false))
        }

        private fun mapToolbarViewData(
            accountLimit: QuotaBenefit?,
            name: String?,
            notes: String?,
            isCreation: Boolean,
        ): ToolbarViewData {
            // Limit text appears only when the quota is non-null and isHalfUsed; the number is the
            // remaining count, e.g. quotaTotal 10 and quotaUsed 6 give 4, used both to pick the
            // plural form and as its argument.
            val accountLimitText =
                accountLimit
                    ?.takeIf { it.isHalfUsed }
                    ?.let {
                        (it.quotaTotal - it.quotaUsed)
                    }?.let {
                        // Users with many teams get the team wording; a null current user falls
                        // back to the per-user wording.
                        if (currentUserRepository.currentUser?.hasManyTeams ==
                            true
                        ) {
                            resourceProvider.getQuantityString(
                                R.plurals.connection_creation_limit_indicator_team,
                                it,
                                it,
                            )
                        } else {
                            resourceProvider.getQuantityString(
                                R.plurals.connection_creation_limit_indicator_user,
                                it,
                                it,
                            )
                        }
                    }

            val currentName = name
            val currentNotes = notes
            // Valid means a name of 1 to 250 characters and notes of at most 500, with null notes
            // counted as 0; e.g. a 251-character name or 501-character notes disable creation.
            val areInputsValid =
                currentName?.isNotEmpty() == true &&
                    (currentName.length <= 250) &&
                    ((currentNotes?.length ?: 0) <= 500)

            // Creation stays off during a request even when the inputs are valid.
            val creationEnabled = !isCreation && areInputsValid

            return ToolbarViewData(accountLimitText, creationEnabled)
        }

        /**
         * Also lazy; the initial value is built from whatever configuration exists at first
         * access, so reading viewData before updateConfiguration starts with empty fields.
         */
        val viewData by lazy {
            // Null fields reach the UI as empty strings.
            val inputsStream =
                combine(nameState.asStateFlow(), notesState.asStateFlow()) { name, notes ->
                    ConnectionCreationViewData.Inputs(name.orEmpty(), notes.orEmpty())
                }

            val currentConfiguration = configurationState.value

            // Merges fields, progress, alert and finish state into one view data; the seed value
            // has no request running, no alert and no finish state.
            combine(inputsStream, isCreating, alertState, finishState, ::mapViewData).stateIn(
                viewModelScope,
                createDefaultFlow(),
                ConnectionCreationViewData(
                    ConnectionCreationViewData.Inputs(
                        currentConfiguration?.name ?: "",
                        currentConfiguration?.notes ?: "",
                    ),
                    false,
                    null,
                    null,
                ),
            )
        }

        private fun mapViewData(
            inputs: ConnectionCreationViewData.Inputs,
            isCreating: Boolean,
            alert: AlertViewData?,
            finish: FinishState?,
        ): ConnectionCreationViewData = ConnectionCreationViewData(inputs, isCreating, alert, finish)
    }

    /**
     * Supplied through updateConfiguration: name and notes prefill the fields, and a non-null
     * resultToken makes a successful create return its response through the result buffer instead
     * of navigating.
     */
    data class Configuration(
        val source: ViewSection,
        val resultToken: String?,
        val name: String?,
        val notes: String?,
    )
}
