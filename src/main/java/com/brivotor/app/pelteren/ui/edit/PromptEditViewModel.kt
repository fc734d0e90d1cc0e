/*
 * Holds the state of the prompt edit screen and submits the user's title and team access changes.
 * The screen pushes user input through Inputs into titleState and contentState. Outputs combines
 * the title, the team visibility state, the loaded prompt and the submitting flag into toolbar and
 * screen view data, which the activity observes. Submitting writes only the fields that differ
 * from the stored prompt, title first and then team visibility, and sends Finished through the
 * event channel on success. On failure it shows a snackbar whose action retries the save, and the
 * close listener sends Finished without saving.
 */
package com.brivotor.app.pelteren.ui.edit

import app.clicks.OuterRef
import app.logging3.log
import app.analytics2.UserAnalyticsTracker
import app.resources2.ResourceProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import com.brivotor.android.getbusy.R
import viewdata.TeamVisibility as TeamVisibilityState
import app.promptedit.PromptEditViewData
import app.promptedit.ToolbarViewData
import app.promptedit.PromptStateStreamProvider
import app.promptedit.TeamVisibilityStateProvider
import app.activity.Prompt
import app.coroutines.createDefaultFlow
import app.dto.isConnectivityError
import events.EventChannelFactory
import app.prompts.cell.PromptTypeLabelFormatter
import identifiers.Identifier
import app.logging3.LogLevel
import app.pelteren.actions.PromptActionsRepository
import app.obrotia.model.DefinitionUsages
import app.obrotia.model.ObroTiaRepository
import app.prompts.model.PromptsRepository
import app.resources.ContextResourceProvider
import app.snackbar.Navigator as ActionRouter
import app.snackbar.SnackbarMessage
import snackbarhost.SnackbarHostController
import app.user.CurrentUserRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.UUID

class PromptEditViewModel(
    val navigationArgs: PromptsRepository,
    private val promptRepository: PromptActionsRepository,
    val promptStore: ObroTiaRepository,
    val currentUserRepository: CurrentUserRepository,
    private val dateFormatter: PromptTypeLabelFormatter,
    @JvmField
    internal val analyticsReporter: UserAnalyticsTracker,
    snackbarHost: SnackbarHostController,
    resources: ResourceProvider
    ) : ViewModel() {

    private val snackbarHost: ActionRouter = snackbarHost

    private val resources: ResourceProvider = resources

    @JvmField
    val inputs = Inputs()

    // The tracker under the name the Java menu dispatcher reads.
    @JvmField
    val analyticsTracker = analyticsReporter

    val outputs = Outputs()

    @Suppress("PrivatePropertyName")
    val promptIdFlow = MutableStateFlow<Configuration?>(null)

    /**
     * Built on first access by PromptStateStreamProvider; the init block, both output flows and
     * the submit steps all read it, and each skips work while it is null.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val promptFlow: StateFlow<Prompt?> by lazy(PromptStateStreamProvider(this))

    @Suppress("PrivatePropertyName")
    val titleState = MutableStateFlow<String?>(null)

    /**
     * Built lazily by TeamVisibilityStateProvider; both output flows combine it, and
     * updateTeamVisibility reads its current value at submit time.
     */
    private val teamVisibilityFlow: StateFlow<TeamVisibilityState> by lazy(TeamVisibilityStateProvider(this))

    /**
     * Starts null; onTeamVisibilityChanged writes the switch choice here.
     */
    @Suppress("PrivatePropertyName")
    val contentState = MutableStateFlow<Boolean?>(null)

    @Suppress("PrivatePropertyName")
    private val _submittingState = MutableStateFlow(false)

    /**
     * Events sent here reach the activity's collector, which finishes the activity on Finished.
     */
    val events = EventChannelFactory.create<PromptEditEvent>(this)

    /** The screen's close button, as the Java click router calls it. */
    @JvmField
    val listener = CloseListener()

    inner class CloseListener {
        /** Closing leaves the edit unsaved: the screen is told it is finished. */
        fun onCloseClicked() {
            events.send(PromptEditEvent.Finished)
        }
    }

    /**
     * Each distinct non-null prompt is handed to ApplyInitialConfigurationCoroutine;
     * distinctUntilChanged drops a repeated equal prompt, so the same one is not applied twice in
     * a row.
     */
    init {
        promptFlow.filterNotNull()
            .distinctUntilChanged()
            .onEach(ApplyInitialConfigurationCoroutine(this)::invoke)
            .launchIn(viewModelScope)
    }

    data class Configuration(
        val promptId: Identifier<Prompt, UUID>
    )

    /**
     * Inputs only write state flows or launch the save; every view change follows from Outputs
     * re-deriving view data.
     */
    inner class Inputs : OuterRef<PromptEditViewModel>(this@PromptEditViewModel) {
        /** The title as the user types it. */
        fun onTitleChanged(title: String) {
            titleState.value = title
        }

        /** The user's choice on the team access switch. */
        fun onTeamVisibilityChanged(isVisibleToTeam: Boolean) {
            contentState.value = isVisibleToTeam
        }

        fun submitEdit() {
            // Set before launching, so the outputs show the overlay and disable submit while the
            // save runs.
            _submittingState.value = true
            viewModelScope.launch {
                try {
                    // Title is written before visibility; if setTitle throws, the visibility
                    // change is not attempted and the catch path runs instead.
                    updateTitle()
                    updateTeamVisibility()
                    // Submitting is cleared before Finished is sent and in both failure branches,
                    // so the overlay is taken down however the save ends.
                    _submittingState.value = false
                    events.send(PromptEditEvent.Finished)
                } catch (throwable: Throwable) {
                    _submittingState.value = false
                    // Connectivity failures are logged at warn level and other failures at error
                    // level. Both show a snackbar whose retry action calls submitEdit again, which
                    // re-reads the current state flows.
                    if (throwable.isConnectivityError()) {
                        val logger = AppLogger.logger
                        if (logger.isLoggable(LogLevel.WARN)) {
                            logger.log(LogLevel.WARN, throwable, "Failed to edit prompt due to connectivity")
                        }
                        snackbarHost.show(
                            SnackbarMessage(
                                text = resources.getString(R.string.error_connectivity_issues_snackbar),
                                actionText = resources.getString(R.string.alert_action_retry)
                            )
                        ) { inputs.submitEdit() }
                    } else {
                        val logger = AppLogger.logger
                        if (logger.isLoggable(LogLevel.ERROR)) {
                            logger.log(LogLevel.ERROR, throwable, "Failed to edit prompt")
                        }
                        snackbarHost.show(
                            SnackbarMessage(
                                text = resources.getString(R.string.prompt_edit_submit_failed),
                                actionText = resources.getString(R.string.alert_action_retry)
                            )
                        ) { inputs.submitEdit() }
                    }
                }
            }
        }

        /**
         * Calls the repository only when a visibility is known, a prompt is loaded, and the two
         * differ. For example, a prompt already visible to the team with a state that maps to true
         * sends nothing.
         */
        private suspend fun updateTeamVisibility() {
            val teamVisibility = teamVisibilityFlow.value?.toBoolean()
            val prompt = promptFlow.value
            if (teamVisibility != null &&
                prompt != null &&
                prompt.isVisibleToTeam != teamVisibility
            ) {
                promptRepository.setTeamVisibility(prompt.promptId, teamVisibility)
            }
        }

        /**
         * Skips the call when no title is set, no prompt is loaded, or the title equals the stored
         * one, such as text retyped back to its original value.
         */
        private suspend fun updateTitle() {
            val title = titleState.value
            val prompt = promptFlow.value
            if (title != null &&
                prompt != null &&
                prompt.title != title
            ) {
                promptRepository.setTitle(prompt.promptId, title)
            }
        }
    }

    inner class Outputs {
        /**
         * Starts from a default title with submit disabled. Combine emits nothing until every
         * source has a value, so this default stays until titleState is non-null and a prompt is
         * loaded.
         */
        val toolbarViewData: StateFlow<ToolbarViewData> by lazy {
            val preLoadedViewData = ToolbarViewData(
                toolbarTitle = resources.getString(R.string.prompt_edit_title_default),
                isSubmitEnabled = false
            )
            combine(
                titleState.filterNotNull(),
                teamVisibilityFlow,
                _submittingState,
                promptFlow.filterNotNull(),
                ::mapToolbarViewData
            ).catch { throwable ->
                val logger = AppLogger.logger
                if (logger.isLoggable(LogLevel.WARN)) {
                    logger.log(LogLevel.WARN, throwable, "Error whilst observing toolbar view data")
                }
            }.stateIn(
                viewModelScope,
                createDefaultFlow(),
                preLoadedViewData
            )
        }

        private fun mapToolbarViewData(
            title: String,
            teamVisibilityState: TeamVisibilityState,
            submitting: Boolean,
            prompt: Prompt
        ): ToolbarViewData {
            // Submit needs a non-empty title within promptTitleMaxLength, no save in flight, and a
            // change to either the title or the visibility. For example, an empty title makes
            // withinMaxLength false and disables submit whatever else changed, and the stored
            // title with unchanged visibility also disables it.
            val hasTitle = title.isNotEmpty()
            val withinMaxLength = hasTitle && title.length <= resources.getInteger(R.integer.promptTitleMaxLength)
            val hasTitleChanged = title != prompt.title
            val hasTeamVisibilityChanged =
                (teamVisibilityState.toBoolean() ?: false) != prompt.isVisibleToTeam

            return ToolbarViewData(
                toolbarTitle = resources.getString(
                    R.string.prompt_edit_title,
                    dateFormatter.getPromptTypeLabel(prompt.type)
                ),
                isSubmitEnabled = !submitting &&
                    withinMaxLength &&
                    (hasTitleChanged || hasTeamVisibilityChanged)
            )
        }

        val viewData: StateFlow<PromptEditViewData> by lazy {
            // Unlike the toolbar flow, this one combines titleState unfiltered, so screen data is
            // produced once a prompt and a visibility state exist, even while the title is still
            // null.
            combine(
                promptFlow.filterNotNull(),
                titleState,
                teamVisibilityFlow,
                _submittingState,
                ::mapViewData
            ).stateIn(
                viewModelScope,
                createDefaultFlow(),
                PromptEditViewData(
                    isTitleInputEnabled = false,
                    titleInputText = null,
                    teamVisibilityState = TeamVisibilityState.GONE,
                    isProgressOverlayVisible = false
                )
            )
        }

        private fun mapViewData(
            prompt: Prompt,
            title: String?,
            teamVisibilityState: TeamVisibilityState,
            submitting: Boolean
        ): PromptEditViewData {
            // The title input is enabled only when every bit of the TITLE mask is set in the
            // definition's showTitleFlags, and never while a save is in flight.
            val definition = promptStore.definitionFor(prompt.type)
            val hasTitle =
                (definition.showTitleFlags and DefinitionUsages.TITLE.mask) == DefinitionUsages.TITLE.mask
            // The input only receives text while the edited title still matches the stored one
            val titleText = if (title != null && title != prompt.title) null else title

            return PromptEditViewData(
                isProgressOverlayVisible = submitting,
                titleInputText = titleText,
                teamVisibilityState = teamVisibilityState,
                isTitleInputEnabled = hasTitle && !submitting
            )
        }
    }
}
