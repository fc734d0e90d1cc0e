/*
 * Backs a screen that invites someone to the team by email. The first name, last name, email,
 * inline error and loading flag live in MutableStateFlows: Inputs writes them and Outputs combines
 * them into TeamInviteViewData. onInviteClicked builds InviteTeamMemberDetails from the current
 * fields, turns loading on and launches inviteMember in viewModelScope. inviteMember reads the
 * current team members once, rejects an email already among them, tracks an analytics event and
 * then calls inviteTeamMember. On success TeamInviteEvent.Close is sent on events; a duplicate
 * member becomes an inline email error, and any other failure shows an alert chosen by the kind of
 * error.
 */
package com.brivotor.app.team.ui.invite

import app.clicks.OuterRef
import app.logging3.log
import app.alert.AlertDisplayer as AlertPresenter
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources.ContextResourceProvider
import com.brivotor.android.getbusy.R
import com.brivotor.app.network.error.ErrorBodyParser
import com.brivotor.libraries.commonuiview.impl.alert.RealAlertPresenter
import contacts.lookup.DeviceContactReader
import contacts.lookup.DeviceContact
import android.net.Uri
import events.EventChannel
import events.EventChannelFactory
import app.coroutines.createDefaultFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.logging3.LogLevel
import app.snackbar.Navigator
import app.dto.isConnectivityError
import com.airbnb.epoxy.i0_2.f as isHttpError
import app.resources2.ResourceProvider
import com.brivotor.libraries.commonuiview.impl.snackbar.RealSnackbarPresenter as ActionRouter
import app.team.invite.TeamInviteViewData
import app.sync.IsSyncedFlow
import app.sync.SyncStatusLocalDtoFlow
import app.team.InviteTeamMemberDetails
import app.team.TeamRepository
import app.logging2.LogTags
import app.data.EmailValidator
import app.team.invite.ViewDataFlow

class TeamInviteViewModel(
    private val inviteUseCase: TeamRepository,
    private val teamRepository: DeviceContactReader,
    @JvmField internal val analyticsReporter: UserAnalyticsTracker,
    alertManager: RealAlertPresenter,
    resourceProvider: ActionRouter,
    stringResources: ContextResourceProvider,
    private val regexEvaluator: EmailValidator,
    private val errorMapper: ErrorBodyParser
) : ViewModel() {

    /**
     * The constructor parameters of the same names are stored here under supertypes, and the rest
     * of the class goes through these fields.
     */
    private val alertManager: AlertPresenter = alertManager
    private val resourceProvider: Navigator = resourceProvider
    private val stringResources: ResourceProvider = stringResources

    /**
     * Holds the actions the screen can trigger; each writes the state flows of the enclosing view
     * model or launches work in its viewModelScope.
     */
    inner class Inputs : OuterRef<TeamInviteViewModel>(this@TeamInviteViewModel) {

        suspend fun inviteMember(details: InviteTeamMemberDetails) {
            // The "team" sync status is wrapped into IsSyncedFlow; null values are skipped, and
            // flatMapLatest moves to observeTeamMembers for each non-null value, dropping the
            // previous member flow.
            val teamFlow = inviteUseCase.analyticsTracker.dataSource.observeSyncStatus("team")
            val isSyncedFlow = IsSyncedFlow(SyncStatusLocalDtoFlow(teamFlow))
            val membersFlow = isSyncedFlow.filterNotNull().flatMapLatest { inviteUseCase.observeTeamMembers(it) }
            // Only the first member list is taken; if the flow ends without emitting, the list is
            // empty and the duplicate check lets every address through.
            val members = membersFlow.firstOrNull() ?: emptyList()
            // An address that already belongs to a team member is rejected before calling the backend
            if (members.any { it.user.email.equals(details.emailAddress, ignoreCase = true) }) {
                throw ExistingTeamMemberException(details.emailAddress)
            }
            // Tracked only once the duplicate check passes and before the backend call, so the
            // event is recorded even when inviteTeamMember then throws.
            analyticsReporter.trackEvent(AnalyticsEvent(
                name = "addMemberDone_click",
                parameters = mapOf(
                    "addedVia" to "team"
                )
            ))
            inviteUseCase.inviteTeamMember(details)
        }

        /**
         * Each field change replaces the whole value; nothing is validated here.
         */
        fun onFirstNameChanged(text: String) {
            firstNameValueState.value = text
        }

        fun onLastNameChanged(text: String) {
            lastNameValueState.value = text
        }

        fun onEmailChanged(text: String) {
            emailValueState.value = text
        }

        /** The name and email address of a contact picked on the device, or null when it can't be read. */
        fun readContact(uri: Uri): DeviceContact? = teamRepository.readContact(uri)

        /** The keyboard's done action and the toolbar's invite item. */
        fun submit() = onInviteClicked()

        /**
         * Empty names become null while the email is passed as typed; for example first "" and
         * last "Lee" give firstName null and lastName "Lee".
         */
        fun onInviteClicked() {
            val details = InviteTeamMemberDetails(
                emailAddress = emailValueState.value,
                firstName = firstNameValueState.value.takeIf { it.isNotEmpty() },
                lastName = lastNameValueState.value.takeIf { it.isNotEmpty() }
            )
            // Clearing the old inline error and turning loading on before launching makes the
            // overlay appear and the inputs disable straight away.
            errorMessageValueState.value = null
            isLoadingValueState.value = true
            
            viewModelScope.launch {
                try {
                    inviteMember(details)
                    isLoadingValueState.value = false
                    events.send(TeamInviteEvent.Close)
                } catch (error: Throwable) {
                    // Rethrowing cancellation keeps a cancelled scope from being handled as an
                    // invite failure; loading is then left as it is.
                    if (error is CancellationException) throw error
                    isLoadingValueState.value = false
                    // A duplicate member is reported inline through emailInputError rather than in
                    // an alert.
                    if (error is ExistingTeamMemberException) {
                        errorMessageValueState.value = stringResources.getString(
                            R.string.team_invite_error_existing_team_member
                        )
                    } else {
                        val logger = LogTags.logger
                        val domainError = errorMapper.toDomainError(error)
                        // The branches are tried in order: isHttpError(400, error) together with a
                        // parsed error matching remote code 5 comes first, then connectivity, and
                        // everything else falls through to the general request message; the alerts
                        // differ only in message and log level.
                        val alertViewData = if (isHttpError(400, error) && domainError != null && domainError.matchesRemoteCode(5)) {
                            if (logger.isLoggable(LogLevel.INFO)) {
                                logger.log(LogLevel.INFO, error, "Failed to invite team member due to user already existing")
                            }
                            AlertViewData(
                                title = stringResources.getString(R.string.team_invite_error_alert_title),
                                message = stringResources.getString(R.string.team_invite_error_user_already_exists),
                                negativeActionText = null,
                                positiveActionText = stringResources.getString(R.string.alert_action_okay),
                            )
                        } else if (error.isConnectivityError()) {
                            if (logger.isLoggable(LogLevel.WARN)) {
                                logger.log(LogLevel.WARN, error, "Failed to invite team member due to connectivity")
                            }
                            AlertViewData(
                                title = stringResources.getString(R.string.team_invite_error_alert_title),
                                message = stringResources.getString(R.string.error_connectivity_issues_alert),
                                negativeActionText = null,
                                positiveActionText = stringResources.getString(R.string.alert_action_okay),
                            )
                        } else {
                            if (logger.isLoggable(LogLevel.ERROR)) {
                                logger.log(LogLevel.ERROR, error, "Failed to invite team member")
                            }
                            AlertViewData(
                                title = stringResources.getString(R.string.team_invite_error_alert_title),
                                message = stringResources.getString(R.string.error_request_issues_alert),
                                negativeActionText = null,
                                positiveActionText = stringResources.getString(R.string.alert_action_okay),
                            )
                        }
                        // Exactly one alert is shown per failure, whichever branch built it.
                        alertManager.show(alertViewData)
                    }
                }
            }
        }
    }

    inner class Outputs {
        /**
         * Built on first access; until the combined flows produce a value, the initial state has
         * invite disabled, input enabled, no error and no overlay. ViewDataFlow derives the
         * invite-enabled flag from the email and regexEvaluator.
         */
        val viewData by lazy {
            combine(
                ViewDataFlow(emailValueState, regexEvaluator),
                errorMessageValueState,
                isLoadingValueState,
                ::mapViewData
            ).stateIn(viewModelScope, createDefaultFlow(), mapViewData(false, null, false))
        }

        /**
         * Input enablement is the inverse of loading; while loading is true the inputs are
         * disabled and the overlay is shown.
         */
        private fun mapViewData(enabled: Boolean, errorMessage: String?, isLoading: Boolean): TeamInviteViewData =
            TeamInviteViewData(isInviteEnabled = enabled, isInputEnabled = !isLoading, emailInputError = errorMessage, showLoadingOverlay = isLoading)
    }

    /**
     * These are declared before inputs and outputs, so they are initialised before either object
     * is created.
     */
    val firstNameValueState = MutableStateFlow("")
    val lastNameValueState = MutableStateFlow("")
    val emailValueState = MutableStateFlow("")
    val errorMessageValueState = MutableStateFlow<String?>(null)
    val isLoadingValueState = MutableStateFlow(false)

    /**
     * Exposed as a plain field so Java callers read it without a getter.
     */
    @JvmField

    val inputs = Inputs()
    val outputs = Outputs()

    /** The inputs, under the name the Java toolbar listener (app/callbacks/CallbackAdapter) reads. */
    @JvmField
    val actions = inputs

    /**
     * Receives TeamInviteEvent.Close only after inviteMember completes without throwing.
     */
    @JvmField
    val events: EventChannel<TeamInviteEvent> = EventChannelFactory.create(this)
}
