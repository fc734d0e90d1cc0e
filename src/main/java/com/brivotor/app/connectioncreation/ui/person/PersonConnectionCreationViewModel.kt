/*
 * Backs a form for creating a person connection: first name, last name and email live in nullable
 * state flows that Inputs writes and Outputs reads. setConfiguration seeds the fields through the
 * init collector, and later edits or a picked device contact overwrite them. onCreateClicked sends
 * a snapshot of the fields to the repository and ends in either a finish state or an alert.
 * Outputs merges the fields with loading, alert, snackbar and finish state into two lazily started
 * StateFlows, one for the screen and one for the toolbar. setConfiguration must come first:
 * without it onCreateClicked does nothing and viewData starts from empty fields.
 */
package com.brivotor.app.connectioncreation.ui.person

import app.logging3.log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.UserAnalyticsTracker
import app.connection.logging.ConnectionCreationTags.connectionCreationLogger
import app.connectioncreation.ConnectionCreationRepository
import app.connectioncreation.ConnectionDetails
import app.coroutines.createDefaultFlow
import app.data.EmailValidator
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.logging3.LogLevel
import app.nav.ViewSection
import app.navigation.state.TokenStore
import app.resources2.ResourceProvider
import app.system.KeySanitizer
import app.user.CurrentUserRepository
import com.brivotor.android.getbusy.R
import app.entitlements.benefit.QuotaBenefit
import app.dto.isConnectivityError
import com.brivotor.app.network.error.hasHttpStatus
import com.brivotor.app.connectioncreation.ui.person.ConnectionCreationNavigation as FinishState
import d7.PersonConnectionInputs
import d7.ToolbarViewData
import com.brivotor.app.network.error.ErrorBodyParser
import app.alert.AlertViewData
import app.snackbar.SnackbarMessage
import contacts.lookup.DeviceContactReader
import java.net.HttpURLConnection
import javax.inject.Inject
import android.net.Uri
import app.analytics2.AnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Several injected fields are named unlike their types, so go by type. connectionSettings reads
 * device contacts, quotaTracker launches the upgrade dialog, quotaRepository streams the
 * connection-count quota and regexEvaluator validates email.
 */
class PersonConnectionCreationViewModel @Inject constructor(
    private val connectionCreator: ConnectionCreationRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val quotaRepository: EntitlementsRepository,
    private val connectionSettings: DeviceContactReader,
    val analyticsReporter: UserAnalyticsTracker,
    private val stringProvider: ResourceProvider,
    private val regexEvaluator: EmailValidator,
    private val errorMapper: ErrorBodyParser,
    private val quotaTracker: UpgradeDialogLauncher,
    private val screenResultBuffer: TokenStore,
) : ViewModel() {

    /**
     * Stays null until setConfiguration is called; while it is null, onCreateClicked returns
     * without sending a request.
     */
    private val configurationState = MutableStateFlow<Configuration?>(null)

    /**
     * A null or empty value means an empty field. The view data maps both to an empty string, but
     * the toolbar rule sees the raw value.
     */
    internal val firstNameState = MutableStateFlow<String?>(null)
    internal val lastNameState = MutableStateFlow<String?>(null)
    private val emailState = MutableStateFlow<String?>(null)
    /**
     * True only from onCreateClicked until its request succeeds or fails. While it is true, the
     * Create button is disabled.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * Each of these three holds at most one pending item, and null means nothing pending. A new
     * value replaces the old one rather than queueing.
     */
    private val alertState = MutableStateFlow<AlertViewData?>(null)
    private val snackbarState = MutableStateFlow<SnackbarMessage?>(null)
    private val finishState = MutableStateFlow<FinishState?>(null)

    init {
        // Every non-null configuration overwrites all three fields, including the user's edits. A
        // data-class Configuration equal to the current one does not re-emit from the
        // MutableStateFlow, so setting the same configuration again keeps the edits.
        configurationState
            .filterNotNull()
            .onEach { configuration ->
                // Reset the VM state if the screen starts receiving new connection data
                firstNameState.value = configuration.inputs.firstName
                lastNameState.value = configuration.inputs.lastName
                emailState.value = configuration.inputs.email
            }
            .launchIn(viewModelScope)
    }

    /**
     * Declared after init but only touched by callers once construction ends. Inner classes let
     * both groups share the private state flows above.
     */
    val inputs = Inputs()
    val outputs = Outputs()

    inner class Inputs {
        fun setConfiguration(configuration: Configuration) {
            configurationState.value = configuration
        }

        // update here ignores the previous value; the sanitized result simply replaces it, and it
        // may be null.
        fun updateFirstName(firstName: String) =
            firstNameState.update { KeySanitizer.sanitizeNullable(firstName) }

        fun updateLastName(lastName: String) =
            lastNameState.update { KeySanitizer.sanitizeNullable(lastName) }

        fun updateEmail(email: String) =
            emailState.update { KeySanitizer.sanitizeNullable(email) }

        // Only records the analytics event; the picked contact arrives later through
        // onDeviceContactSelected.
        fun onImportContactSelected() {
            analyticsReporter.trackEvent(AnalyticsEvent("addContactImport_click", emptyMap()))
        }

        /** Fills the three fields from the picked device contact; an unreadable contact leaves them as they are. */
        fun onDeviceContactSelected(uri: Uri) {
            viewModelScope.launch {
                // The contact read runs off the main thread. Unlike the update methods, the three
                // assignments below skip KeySanitizer and store the contact's values as they are.
                val contact = withContext(Dispatchers.IO) { connectionSettings.readContact(uri) } ?: return@launch
                firstNameState.value = contact.firstName
                lastNameState.value = contact.lastName
                emailState.value = contact.emailAddress
            }
        }

        // The id is ignored, so any dismissal clears whatever alert is current.
        fun onAlertDismissed(id: String) {
            alertState.value = null
        }

        // The id is ignored here too, so any dismissal clears the current snackbar.
        fun onSnackbarDismissed(id: String) {
            snackbarState.value = null
        }

        fun onCreateClicked() {
            val configuration = configurationState.value ?: return
            // Takes the field values once, before the coroutine starts, so edits made while the
            // request runs do not change what is sent.
            val connectionInput = ConnectionDetails(
                firstName = firstNameState.value,
                lastName = lastNameState.value,
                emailAddress = emailState.value,
            )
            // Set synchronously before launching, so the toolbar flow turns Create off at once and
            // a second tap cannot start a parallel request.
            loadingState.value = true
            viewModelScope.launch {
                try {
                    val connection = connectionCreator.createPersonConnection(connectionInput)
                    loadingState.value = false

                    val resultToken = configuration.resultToken
                    // Without a result token, the screen navigates to the new connection's detail
                    // by key. With one, the connection is stored under that token in the
                    // TokenStore and the screen just closes.
                    finishState.value = when (resultToken) {
                        null -> FinishState.NavigateToConnectionDetail(connection.key)
                        else -> {
                            screenResultBuffer.store(connection, resultToken)
                            FinishState.CloseNavigation
                        }
                    }
                } catch (throwable: Throwable) {
                    loadingState.value = false
                    // Parsed once up front but only consulted in the 400 branch; a null result
                    // counts as no matching remote code.
                    val error = errorMapper.toDomainError(throwable)
                    // The branches are checked in order: 403, then 400 with remote code 1, then
                    // connectivity, then everything else. So a 400 with any other code falls
                    // through to the connectivity check and, failing that, the generic request
                    // alert.
                    alertState.value = if (throwable.hasHttpStatus(HttpURLConnection.HTTP_FORBIDDEN)) {
                        if (connectionCreationLogger.isLoggable(LogLevel.INFO)) {
                            connectionCreationLogger.log(
                                LogLevel.INFO,
                                throwable,
                                "403 when creating connection: the person isn't signed up",
                            )
                        }
                        AlertViewData(
                            "NONE",
                            stringProvider.getString(R.string.connection_creation_error_forbidden_title),
                            stringProvider.getString(R.string.connection_creation_error_forbidden_message),
                            null,
                            stringProvider.getString(R.string.alert_action_okay),
                        )
                    } else if (throwable.hasHttpStatus(HttpURLConnection.HTTP_BAD_REQUEST) &&
                        // 1 is the remote code for an exceeded quota
                        error?.matchesRemoteCode(1) == true
                    ) {
                        if (connectionCreationLogger.isLoggable(LogLevel.INFO)) {
                            connectionCreationLogger.log(
                                LogLevel.INFO,
                                throwable,
                                "Cannot create connection as quota is exceeded",
                            )
                        }
                        // This branch also sets alertState to null, clearing any alert left from
                        // an earlier attempt, and leaves the UI to the upgrade-dialog launcher.
                        quotaTracker.trackBenefitKeyReached(EntitlementType.CONNECTION_COUNT)
                        null // just show the upgrade dialog.
                    } else if (throwable.isConnectivityError()) {
                        if (connectionCreationLogger.isLoggable(LogLevel.WARN)) {
                            connectionCreationLogger.log(
                                LogLevel.WARN,
                                throwable,
                                "Connectivity failed: failed to create connection",
                            )
                        }
                        AlertViewData(
                            "NONE",
                            stringProvider.getString(R.string.connection_creation_alert_title),
                            stringProvider.getString(R.string.error_connectivity_issues_alert),
                            null,
                            stringProvider.getString(R.string.alert_action_okay),
                        )
                    } else {
                        if (connectionCreationLogger.isLoggable(LogLevel.ERROR)) {
                            connectionCreationLogger.log(
                                LogLevel.ERROR,
                                throwable,
                                "Failed to create connection",
                            )
                        }
                        AlertViewData(
                            "NONE",
                            stringProvider.getString(R.string.connection_creation_alert_title),
                            stringProvider.getString(R.string.error_request_issues_alert),
                            null,
                            stringProvider.getString(R.string.alert_action_okay),
                        )
                    }
                }
            }
        }
    }

    inner class Outputs {
        /**
         * Nothing is collected until the first access. Until the first combined emission, there is
         * no subtitle and Create stays disabled. If the quota stream or a mapper throws, catch
         * logs the error and completes the flow, so the StateFlow keeps its last value and stops
         * updating.
         */
        val toolbarViewData: StateFlow<ToolbarViewData> by lazy {
            combine(
                quotaRepository.limitBenefitStream(EntitlementType.CONNECTION_COUNT),
                firstNameState,
                lastNameState,
                emailState,
                loadingState,
                ::mapToolbarViewData,
            )
                .catch {
                    if (connectionCreationLogger.isLoggable(LogLevel.WARN)) {
                        connectionCreationLogger.log(
                            LogLevel.WARN,
                            it,
                            "Error whilst observing toolbar view data",
                        )
                    }
                }
                .stateIn(
                    viewModelScope,
                    createDefaultFlow(),
                    ToolbarViewData(
                        subtitleText = null,
                        isCreateEnabled = false,
                    ),
                )
        }

        val viewData: StateFlow<ConnectionCreationViewData> by lazy {
            // Configuration is read only on the first access to viewData. If that happens before
            // setConfiguration, the initial value has empty fields until the state flows emit.
            val state = configurationState.value?.inputs
            val initialInputs = ConnectionCreationViewData.Inputs(
                firstName = state?.firstName.orEmpty(),
                lastName = state?.lastName.orEmpty(),
                email = state?.email.orEmpty(),
            )

            // The three fields are grouped into one flow first, so the outer combine takes five
            // flows, the most the typed lambda overloads accept.
            combine(
                combine(firstNameState, lastNameState, emailState) { firstName, lastName, email ->
                    ConnectionCreationViewData.Inputs(
                        firstName = firstName.orEmpty(),
                        lastName = lastName.orEmpty(),
                        email = email.orEmpty(),
                    )
                },
                loadingState,
                alertState,
                snackbarState,
                finishState,
                ::mapViewData,
            ).stateIn(
                viewModelScope,
                createDefaultFlow(),
                mapViewData(
                    initialInputs,
                    false,
                    null,
                    null,
                    null,
                ),
            )
        }

        private fun mapViewData(
            inputs: ConnectionCreationViewData.Inputs,
            showLoadingOverlay: Boolean,
            alertViewData: AlertViewData?,
            snackbarMessage: SnackbarMessage?,
            navigationState: FinishState?,
        ) = ConnectionCreationViewData(
            inputs = inputs,
            isEmailValidTickVisible = !inputs.email.isNullOrEmpty() && regexEvaluator.isValidEmail(inputs.email),
            showLoadingOverlay = showLoadingOverlay,
            alert = alertViewData,
            snackbar = snackbarMessage,
            finishState = navigationState,
        )

        private fun mapToolbarViewData(
            quota: QuotaBenefit?,
            firstName: String?,
            lastName: String?,
            email: String?,
            isLoading: Boolean,
        ) = ToolbarViewData(
            subtitleText = getQuotaIndicatorText(quota),
            isCreateEnabled = isConnectionCreationEnabled(
                isLoading,
                firstName,
                lastName,
                email,
            ),
        )

        /**
         * Returns null when there is no quota or it is not yet half used. Otherwise the remaining
         * count is used both to pick the plural and as its format argument; for example, a total
         * of 10 with 6 used gives 4. A missing current user counts as having one team, so the user
         * plural is chosen.
         */
        private fun getQuotaIndicatorText(personConnectionQuota: QuotaBenefit?): String? =
            personConnectionQuota?.run {
                if (isHalfUsed) {
                    val remaining = quotaTotal - quotaUsed
                    val hasManyTeams = currentUserRepository.currentUser?.hasManyTeams == true
                    when {
                        hasManyTeams -> stringProvider.getQuantityString(
                            R.plurals.connection_creation_limit_indicator_team,
                            remaining,
                            remaining,
                        )

                        else -> stringProvider.getQuantityString(
                            R.plurals.connection_creation_limit_indicator_user,
                            remaining,
                            remaining,
                        )
                    }
                } else {
                    null
                }
            }

        /**
         * A form with only a first name and a blank email is enabled. Any non-blank email must
         * pass the validator. All three blank, or a request in flight, disables Create.
         */
        private fun isConnectionCreationEnabled(
            isLoading: Boolean,
            firstName: String?,
            lastName: String?,
            email: String?,
        ): Boolean =
            when {
                isLoading -> false
                firstName.isNullOrBlank() && lastName.isNullOrBlank() && email.isNullOrBlank() -> false
                else -> email.isNullOrBlank() || regexEvaluator.isValidEmail(email)
            }
    }

    /**
     * resultToken decides how a successful create finishes, and inputs seed the three fields
     * through the init collector.
     */
    data class Configuration(
        val source: ViewSection,
        val resultToken: String?,
        val inputs: PersonConnectionInputs,
    )
}
