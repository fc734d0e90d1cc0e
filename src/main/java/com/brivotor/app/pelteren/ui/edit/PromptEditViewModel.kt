package com.brivotor.app.pelteren.ui.edit

import app.logging3.log
import app.analytics2.UserAnalyticsTracker
import app.resources2.ResourceProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.viewdata.TeamVisibilityState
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
import snackbar.ActionRouter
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

internal class PromptEditViewModel(
    private val navigationArgs: PromptsRepository,
    private val promptRepository: PromptActionsRepository,
    private val promptStore: ObroTiaRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val dateFormatter: PromptTypeLabelFormatter,
    private val analyticsReporter: UserAnalyticsTracker,
    snackbarHost: SnackbarHostController,
    resources: ResourceProvider
    ) : ViewModel() {

    private val snackbarHost: ActionRouter = snackbarHost

    private val resources: ContextResourceProvider = resources

    val inputs = Inputs()

    val outputs = Outputs()

    @Suppress("PrivatePropertyName")
    private val _promptIdFlow = MutableStateFlow<Identifier<Prompt, UUID>?>(null)

    @OptIn(ExperimentalCoroutinesApi::class)
    val promptFlow: StateFlow<Prompt?> by lazy {
        // flatMapLatest drops the previous prompt's observation whenever a new id is set; the
        // value stays null until an id is set and the prompt emits.
        _promptIdFlow.filterNotNull()
            .flatMapLatest { promptId -> navigationArgs.observePrompt(promptId) }
            .stateIn(viewModelScope, createDefaultFlow(), null)
    }

    @Suppress("PrivatePropertyName")
    private val _titleState = MutableStateFlow<String?>(null)

    /**
     * Derived from the stored prompt: GONE while no prompt is loaded, otherwise CHECKED or
     * UNCHECKED from isVisibleToTeam.
     */
    private val teamVisibilityFlow: StateFlow<TeamVisibilityState> by lazy {
        promptFlow.map { prompt ->
            when (prompt?.isVisibleToTeam) {
                null -> TeamVisibilityState.GONE
                true -> TeamVisibilityState.CHECKED
                false -> TeamVisibilityState.UNCHECKED
            }
        }.stateIn(viewModelScope, createDefaultFlow(), TeamVisibilityState.GONE)
    }

    @Suppress("PrivatePropertyName")
    private val _contentState = MutableStateFlow<String?>(null)

    @Suppress("PrivatePropertyName")
    private val _submittingState = MutableStateFlow(false)

    val events = EventChannelFactory.create<PromptEditEvent>(this)

    init {
        // distinctUntilChanged keeps repeated identical prompts from resetting the title.
        promptFlow.filterNotNull()
            .distinctUntilChanged()
            .onEach { prompt ->
                _titleState.value = prompt.title
            }
            .launchIn(viewModelScope)
    }

    data class Configuration(
        val promptId: Identifier<Prompt, UUID>
    )

    inner class Inputs {
        fun submitEdit() {
            // Set before launching so the overlay and disabled submit appear immediately, not
            // after the coroutine starts.
            _submittingState.value = true
            viewModelScope.launch {
                try {
                    // The title is written before visibility; if the title call throws, visibility
                    // is not attempted and the error path runs.
                    updateTitle()
                    updateTeamVisibility()
                    // Reset before sending Finished so the state is consistent if the screen
                    // lingers.
                    _submittingState.value = false
                    events.send(PromptEditEvent.Finished)
                } catch (throwable: Throwable) {
                    // Cleared on every failure so the user can resubmit; the snackbar's retry
                    // action re-enters submitEdit.
                    _submittingState.value = false
                    if (throwable.isConnectivityError()) {
                        val logger = AppLogger.logger
                        if (logger.isLoggable(LogLevel.WARN)) {
                            logger.log(LogLevel.WARN, throwable, "Failed to edit prompt due to connectivity")
                        }
                        snackbarHost.show(
                            SnackbarMessage(
                                message = resources.getString(R.string.error_connectivity_issues_snackbar),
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
                                message = resources.getString(R.string.prompt_edit_submit_failed),
                                actionText = resources.getString(R.string.alert_action_retry)
                            )
                        ) { inputs.submitEdit() }
                    }
                }
            }
        }

        private suspend fun updateTeamVisibility() {
            // Only CHECKED or UNCHECKED yield a value; GONE gives null and skips the update.
            val teamVisibility = teamVisibilityFlow.value?.toBoolean()
            val prompt = promptFlow.value
            // The repository is only called when the value differs from the stored prompt, so an
            // unchanged setting causes no request.
            if (teamVisibility != null &&
                prompt != null &&
                prompt.isVisibleToTeam != teamVisibility
            ) {
                promptRepository.setTeamVisibility(prompt.promptId, teamVisibility)
            }
        }

        private suspend fun updateTitle() {
            val title = _titleState.value
            val prompt = promptFlow.value
            // A null title or an unchanged title skips the network call.
            if (title != null &&
                prompt != null &&
                prompt.title != title
            ) {
                promptRepository.setTitle(prompt.promptId, title)
            }
        }
    }

    inner class Outputs {
        val toolbarViewData: StateFlow<ToolbarViewData> by lazy {
            val preLoadedViewData = ToolbarViewData(
                toolbarTitle = resources.getString(R.string.prompt_edit_title_default),
                isSubmitEnabled = false
            )
            // Nothing is emitted until a title and a prompt have both arrived; until then the
            // pre-loaded default title with submit disabled is shown.
            combine(
                _titleState.filterNotNull(),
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
            val hasTitle = title.isNotEmpty()
            // An empty title never enables submit; the upper bound comes from the
            // promptTitleMaxLength integer resource.
            val withinMaxLength = hasTitle && title.length <= resources.getInteger(R.integer.promptTitleMaxLength)
            val hasTitleChanged = title != prompt.title
            val hasTeamVisibilityChanged =
                (teamVisibilityState.toBoolean() ?: false) != prompt.isVisibleToTeam

            return ToolbarViewData(
                toolbarTitle = resources.getString(
                    R.string.prompt_edit_title,
                    dateFormatter.getPromptTypeLabel(prompt.promptType)
                ),
                isSubmitEnabled = !submitting &&
                    withinMaxLength &&
                    (hasTitleChanged || hasTeamVisibilityChanged)
            )
        }

        val viewData: StateFlow<PromptEditViewData> by lazy {
            combine(
                promptFlow.filterNotNull(),
                _titleState,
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
            // hasTitle is true only when every bit of the TITLE mask is set in showTitleFlags; for
            // example mask 0b10 with flags 0b11 is true, with flags 0b01 false.
            val definition = promptStore.getDefinition(prompt.promptType)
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
