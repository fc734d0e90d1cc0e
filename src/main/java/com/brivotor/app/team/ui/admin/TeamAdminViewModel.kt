/*
 * Backs a team administration screen, with user actions in Inputs and a lazily built view state in
 * Outputs. The state pipeline watches the team's sync status, switches to the member list for each
 * non-null status, and combines it with the current user stream. It then sorts the members and
 * splits them into active and deactivated cells, adding invite and visibility flags. Any failure
 * in that pipeline becomes an Error state. Actions run in viewModelScope. A failed visibility
 * update shows a snackbar, and an invite either shows an alert or sends an OpenInvite event.
 */
package com.brivotor.app.team.ui.admin

import app.clicks.OuterRef
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import app.analytics2.UserAnalyticsTracker
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import android.view.MenuItem
import events.EventChannel
import events.EventChannelFactory
import com.brivotor.android.getbusy.R
import app.user.CurrentUser
import app.user.CurrentUserRepository
import app.views.ViewState
import com.brivotor.libraries.commonuiview.impl.alert.RealAlertPresenter as AlertDisplayerImpl
import com.brivotor.libraries.commonuiview.impl.snackbar.RealSnackbarPresenter as NavigatorImpl
import app.entitlements.benefit.EntitlementsRepository
import app.sync.asFlow
import flowstate.stateInWithInitial as stateIn
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.logging3.logError
import app.logging3.logInfo
import app.logging2.LogTags.logger as teamLogger
import app.network.performSync
import app.resources2.ResourceProvider
import app.coroutines.createDefaultFlow
import app.snackbar.Navigator
import app.snackbar.SnackbarMessage
import app.resources.ContextResourceProvider as ResourceProviderImpl
import app.sync.IsSyncedFlow
import app.sync.SyncStatusLocalDtoFlow
import app.team.ExternalVisibility
import app.team.TeamMember
import app.team.TeamMembersFlatMapper
import app.team.TeamRepository
import app.teamadmin.AlternateNameSelector
import app.teamadmin.DisplayNameSelector
import app.teamadmin.EmailSelector
import app.teamadmin.NoNameFilter
import app.teamadmin.NonOwnerFilter
import app.teamadmin.TeamAdminViewData
import app.teamadmin.TeamMemberMapper
import app.util.logConnectivityError
import viewdata.TeamVisibility

internal class TeamAdminViewModel(

    private val teamRepository: TeamRepository,

    private val currentUserRepository: CurrentUserRepository,

    private val accountRepository: EntitlementsRepository,

    alertDisplayer: AlertDisplayerImpl,

    navigator: NavigatorImpl,

    @JvmField
    internal val analyticsReporter: UserAnalyticsTracker,

    private val teamMemberMapper: TeamMemberMapper,

    resourceProvider: ResourceProviderImpl,

) : ViewModel() {

    /**
     * The constructor receives concrete implementations, which are held under the interface types
     * that the rest of the class calls.
     */
    private val alertController: AlertDisplayer = alertDisplayer

    private val snackbarController: Navigator = navigator

    private val stringResolver: ResourceProvider = resourceProvider

    @JvmField

    val inputs = Inputs()
    val outputs = Outputs()

    /**
     * One-off navigation events for the screen go through this channel, which is created with this
     * view model passed to the factory.
     */
    val events: EventChannel<TeamAdminEvent> = EventChannelFactory.create(this)

    inner class Inputs : OuterRef<TeamAdminViewModel>(this@TeamAdminViewModel) {
        /** Its view model, as a field for the Java toolbar listener (app/connectiondetail/MultiActionListener). */
        @JvmField
        val viewModel: TeamAdminViewModel = this@TeamAdminViewModel

        fun onErrorRetryButtonClicked() {
            // Retrying reruns both syncs. The Error state already emitted by viewState is not
            // replaced by this call alone.
            viewModelScope.launch { refresh() }
        }

        /** The toolbar's invite item. */
        fun onMenuItemClicked(item: MenuItem): Boolean {
            // Any other item id returns false so the caller can handle it. Returning true marks
            // the click as consumed.
            if (item.itemId != R.id.toolbarTeamAdminInvite) return false
            onInviteClicked()
            return true
        }

        fun onInviteClicked() {
            viewModelScope.launch {
                // A true result shows the alert and stops there, so OpenInvite is sent only when
                // isAdminUser returns false.
                if (isAdminUser()) {
                    // accounts on a paid plan without a trial get an alert instead of the invite screen
                    val paidAccountError = AlertViewData(
                        title = stringResolver.getString(R.string.team_admin_error_paid_account_alert_title),
                        message = stringResolver.getString(R.string.team_admin_error_paid_account_alert_message),
                        positiveActionText = stringResolver.getString(R.string.alert_action_okay)
                    )

                    alertController.show(viewData = paidAccountError)
                } else {
                    events.send(TeamAdminEvent.OpenInvite)
                }
            }
        }

        fun onTeamVisibilitySwitchToggled(visibility: ExternalVisibility) {
            viewModelScope.launch {
                // Any throwable from the update is logged and turned into a snackbar message
                // instead of being rethrown.
                try {
                    teamRepository.updateTeamSettings(visibility = visibility)
                    teamLogger.logInfo { "Team settings updated" }
                } catch (th: Throwable) {
                    teamLogger.logConnectivityError(throwable = th) { "Failed to update team settings" }
                    val error = stringResolver.getString(
                        R.string.team_admin_error_update_team_visibility_failed
                    )
                    snackbarController.show(SnackbarMessage(text = error), null)
                }
            }
        }

        // Both syncs run concurrently inside coroutineScope, so refresh returns only after both
        // finish. If one throws, the scope cancels the other and the exception propagates.
        suspend fun refresh() = coroutineScope {

            val syncTeam = async {
                performSync("team") {
                    teamRepository.sync()
                }
            }

            val syncCurrentUser = async {
                performSync("current user", currentUserRepository::fetchLatestCurrentUser)
            }

            awaitAll(syncTeam, syncCurrentUser)
        }

        private suspend fun isAdminUser(): Boolean {
            // Returns true only when a plan is found that is paid and has no trial. A paid plan
            // with a trial gives false, and a missing plan gives false through the elvis operator.
            return accountRepository.findAccountPlan()
                ?.let { it.isPaidPlan && !it.hasTrial } ?: false
        }

    }

    inner class Outputs {

        /**
         * Because of lazy, the pipeline and its collection in viewModelScope are set up on first
         * access, not when the view model is built.
         */
        val viewState by lazy {

            // filterNotNull drops null sync results. flatMapLatest starts a new member flow for
            // each emitted status and cancels the previous one.
            val teamMembers = (
                IsSyncedFlow(
                    SyncStatusLocalDtoFlow(
                        teamRepository
                            .analyticsTracker
                            .dataSource
                            .observeSyncStatus("team").asFlow()
                    )
                )
            ).filterNotNull().flatMapLatest(TeamMembersFlatMapper(teamRepository))

            // The state begins as null until combine produces its first value, which needs at
            // least one emission from both the member flow and the current user stream.
            stateIn(
                null,
                combine(
                    teamMembers,
                    currentUserRepository.currentUserStream(),
                    ::presentingState
                )
                    .catch { error ->
                        teamLogger.logError(error) { "Loading team members failed" }
                        // catch handles only upstream failures. After it emits Error, the combined
                        // flow completes, so this state stays until the view model is recreated.
                        val loadFailed = stringResolver.getString(
                            R.string.team_admin_error_message_load_issues
                        )
                        emit(ViewState.Error(message = loadFailed))
                    },
                viewModelScope,
                createDefaultFlow()
            )
        }

        private fun presentingState(
            teamMembers: List<TeamMember>,
            currentUser: CurrentUser
        ): ViewState<TeamAdminViewData> {

            // compareBy applies its selectors in order, and each later one only breaks ties left
            // by the earlier ones. partition keeps this order, so active and deactivated cells
            // both stay sorted.
            val viewData = teamMembers
                .sortedWith(
                    compareBy(
                        NonOwnerFilter,
                        NoNameFilter,
                        AlternateNameSelector,
                        DisplayNameSelector,
                        EmailSelector
                    )
                )
                .partition { it.user.isDeactivated }
                .let { (deactivated, active) ->
                    listOf(
                        active.map { teamMemberMapper.toViewData(it) },
                        deactivated.map { teamMemberMapper.toViewData(it) }
                    )
                }
                .let { it[0] to it[1] }
                .let { (activeMemberViewDataList, deactivatedMemberViewDataList) ->
                    val shouldDisplayVisibilityInfo =
                        currentUser.isPrivileged && currentUser.hasManyTeams
                    // The invite action depends only on isPrivileged, while the visibility switch
                    // also requires hasManyTeams.
                    TeamAdminViewData(
                        isInviteActionShown = currentUser.isPrivileged,
                        cells = activeMemberViewDataList,
                        deactivatedCells = deactivatedMemberViewDataList,
                        defaultTeamVisibilityState = when {
                            // For example, a privileged user with many teams and no visibility
                            // mode set defaults to EXTERNAL_NOT_VISIBLE, giving UNCHECKED. A
                            // non-privileged user always gets GONE.
                            shouldDisplayVisibilityInfo -> (currentUser
                                .profile
                                .teamVisibilityMode ?: ExternalVisibility.EXTERNAL_NOT_VISIBLE)
                                .let {
                                    when (it) {
                                        ExternalVisibility.EXTERNAL_VISIBLE -> TeamVisibility.CHECKED
                                        ExternalVisibility.EXTERNAL_NOT_VISIBLE -> TeamVisibility.UNCHECKED
                                    }
                                }
                            else -> TeamVisibility.GONE
                        }
                    )
                }

            // Errors are not produced here, so this function always yields Presenting. Failures
            // reach the view only through the catch in viewState.
            return ViewState.Presenting(viewData)
        }

    }
}
