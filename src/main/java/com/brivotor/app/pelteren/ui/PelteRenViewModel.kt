/*
 * Backs a prompt detail screen. Setting a Configuration through the inputs drives everything:
 * promptFlow follows that prompt in the repository, and the init pipelines react to each new
 * configuration. They mark the prompt read, reset local comment statuses, restore and
 * debounce-store the comment draft, run the trigger action once the prompt has loaded, and send
 * typing updates. User taps go through Inputs, which launch work in viewModelScope and turn each
 * PromptActionResult into a snackbar, alert, sheet or upgrade prompt via handleResult. Outputs
 * derive the screen state and the comment input state from promptFlow, commentDraft and isSaving.
 * Child view models are built lazily and cleared with this one.
 */
package com.brivotor.app.pelteren.ui

import app.clicks.OuterRef
import app.logging3.log
import app.prompts.actions.PromptActionCoordinator
import app.prompts.actions.PromptActionResult
import app.prompts.actions2.PromptActionType
import app.prompts.actions2.PromptHeaderAction
import app.activity.Prompt
import app.activity.PromptWithDetail
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pelteren.attachments.AttachmentsViewModelFactory
import clock.Clock
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.comments.CommentsViewModelFactory
import app.pelteren.actions.LocalCommentsProcessor
import app.pelteren.actions.LocalCommentsRepository
import app.pelteren.actions.PromptActionsRepository
import detailflow.ClearableViewModel
import detailflow.clear
import app.pelteren.flow.PelteRenDependencies
import app.entitlements.subscriptions.UpgradeDialogLauncher
import events.EventChannel
import events.EventChannelFactory
import identifiers.Identifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import app.notifications.service.NotificationPresenter
import app.pelteren.participants.ParticipantActionReducer
import app.pause.PauseSheetCallbacks
import app.obrotia.model.ObroTiaRepository
import promptlogs.PelteRenLogs
import app.prompts.model.PromptsRepository
import app.prompts.model.PromptsSynchronizer
import app.prompts.model.toQueryParams
import app.realtime.ChannelEventFlows
import app.realtime.TypingUpdatesProcessor
import app.pelteren.relations.ChildViewModelFactory
import app.resources2.ResourceProvider
import retrofit2.HttpException
import app.coroutines.createDefaultFlow
import app.snackbar.Navigator
import app.snackbar.SnackbarMessage
import app.system.KeySanitizer
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.util.logConnectivityError
import dates.CalendarDate
import app.prompts.actions.pickUpActionCoroutine
import app.prompts.actions.setDueDate
import app.views.ViewState
import app.pelteren.flow.PelteRenViewData
import app.pelteren.flow.ViewStateFlow
import app.pelteren.flow.SelectionHandler
import app.pelteren.flow.PauseCancelClickHandler
import app.pelteren.flow.SuggestCompleteHandler
import app.pelteren.flow.SuggestCompleteCancelHandler
import app.prompts.actions2.ToolbarActionId
import app.pelteren.flow.ActionStateFactory
import app.pelteren.flow.CommentsAdapterFactory
import app.pelteren.flow.ToolbarStateFactory
import app.pelteren.flow.ViewModelFactoryProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flowOf
import java.util.UUID

/**
 * Every collaborator is injected here, and several parameter names differ from their types. The
 * getters below expose some of them again under the names other pieces of the screen use.
 */
class PelteRenViewModel(
	val commentsViewModelFactory: CommentsViewModelFactory,
	val participantsViewModelFactory: ParticipantActionReducer,
	val attachmentsViewModelFactory: AttachmentsViewModelFactory,
	val relationsViewModelFactory: ChildViewModelFactory,
	val promptRepository: PromptsRepository,
	val promptReadHandler: PromptActionsRepository,
	val promptUpdateHandler: LocalCommentsRepository,
	val userSession: ObroTiaRepository,
	val syncManager: PromptsSynchronizer,
	val localCommentsProcessor: LocalCommentsProcessor,
	val promptMutations: TypingUpdatesProcessor,
	val promptFetcher: ChannelEventFlows,
	val promptActions: PromptActionCoordinator,
	val promptLoader: PelteRenDependencies,
	val stringProvider: ResourceProvider,
	@JvmField
	val analyticsReporter: UserAnalyticsTracker,
	val dialogHost: AlertDisplayer,
	val userPreferences: NotificationPresenter,
	val navigator: PauseSheetCallbacks,
	val snackbarHost: Navigator,
	val notifier: UpgradeDialogLauncher,
	val dispatcherProvider: Clock
) : ViewModel() {

	// The constructor's objects under the names the screen's pieces read them by
	val commentsFactory get() = commentsViewModelFactory
	val participantsFactory get() = participantsViewModelFactory
	val attachmentsFactory get() = attachmentsViewModelFactory
	val relationsFactory get() = relationsViewModelFactory
	val localCommentsRepository get() = promptUpdateHandler
	val viewDataMapper get() = promptLoader
	val clock get() = dispatcherProvider

	var isEnabled: Boolean = false

	/**
	 * Inputs and Outputs are inner classes, so they read this view model's flows and scope
	 * directly.
	 */
	@JvmField
	val inputs = Inputs()
	val outputs = Outputs()

	// Child view models cleared together with this one
	private val disposables: List<ClearableViewModel> by lazy {
		// Reading .value on each Lazy builds any child that has not been created yet, so clearing
		// always covers all four children.
		listOf(commentsFlow.value, participantsFlow.value, attachmentsFlow.value, relationsFlow.value)
	}

	/**
	 * These fields hold Lazy objects rather than the children, and callers read .value. Each
	 * factory receives this view model.
	 */
	val commentsFlow = lazy { CommentsAdapterFactory(this).invoke() }
	val participantsFlow = lazy { ViewModelFactoryProvider(this).invoke() }
	val attachmentsFlow = lazy { ToolbarStateFactory(this).invoke() }
	val relationsFlow = lazy { ActionStateFactory(this).invoke() }

	// Prompt shown on the screen and the action it was opened with
	val configuration = MutableStateFlow<Configuration?>(null)

	/**
	 * Because this is a data class, MutableStateFlow treats an equal Configuration as no change.
	 * Setting the same promptId and triggerAction again does not re-run any of the configuration
	 * pipelines.
	 */
	data class Configuration(
		val promptId: Identifier<Prompt, UUID>,
		val triggerAction: PromptActionType?
	) {
		/** The trigger action, as the state's readers name it. */
		val action get() = triggerAction
	}

	/**
	 * The factory is named like a type so callers can write Arguments(id, action).
	 */
	companion object {
		/** The screen's arguments (the activity builds them from its intent). */
		@Suppress("FunctionName")
		fun Arguments(promptId: Identifier<Prompt, UUID>, triggerAction: PromptActionType?) =
			Configuration(promptId, triggerAction)
	}

	/**
	 * flatMapLatest drops the observation of the previous prompt whenever the configuration
	 * changes. The value stays null until the first prompt arrives. The init block reads this
	 * property, so it is built as soon as the view model is constructed.
	 */
	val promptFlow: StateFlow<PromptWithDetail?> by lazy {
		configuration
			.filterNotNull()
			.flatMapLatest { config -> promptRepository.observePrompt(config.promptId) }
			.stateIn(viewModelScope, createDefaultFlow(), null)
	}

	// Loading/saving states
	val isLoading = MutableStateFlow(false)
	/**
	 * The draft is "" until a stored draft is restored or the user types. Each change feeds both
	 * the debounced store pipeline and combinedState.
	 */
	val commentDraft = MutableStateFlow("")
	/**
	 * Raised in onSendCommentClicked before the send job starts, and also fed into the comment
	 * input view data.
	 */
	val isSaving = MutableStateFlow(false)

	// Events channel
	val events: EventChannel<PelteRenAction> = EventChannelFactory.create(this)

	/** The events channel, as the toolbar actions send to it. */
	val actions get() = events

	/**
	 * Each pipeline starts from the same configuration StateFlow, so all of them idle until
	 * setArguments is called.
	 */
	init {
		// Marks each loaded prompt read, under viewModelScope, so observation stops when the view
		// model is cleared.
		promptFlow.filterNotNull().onEach { markPromptAsRead(it.prompt) }.launchIn(viewModelScope)

		// Reset local comment statuses when prompt changes
		configuration
			.filterNotNull()
			.onEach { config -> localCommentsProcessor.resetCommentStatuses(config.promptId) }
			.launchIn(viewModelScope)

		// Apply draft comment when prompt changes
		configuration
			.filterNotNull()
			.flatMapLatest { config ->
				flowOf(localCommentsRepository.findDraftComment(config.promptId))
					.onEach { draftComment ->
						if (draftComment != null) {
							// A null draft leaves the current text as it is.
							commentDraft.value = draftComment
						}
					}
			}
			.launchIn(viewModelScope)

		// The stored draft is put back in the comment input (ApplyComment), once per prompt shown
		configuration.filterNotNull().onEach(ApplyDraftCommentLambda(this)).launchIn(viewModelScope)

		// Store draft comments with debounce
		combine(configuration.filterNotNull(), commentDraft) { config, comment -> config to comment }
			.debounce(500)
			.mapLatest { (config, comment) -> localCommentsRepository.storeDraftComment(config.promptId, comment) }
			.catch { e -> PelteRenLogs.logger.logConnectivityError(e) { "Failed to store draft comment" } }
			.launchIn(viewModelScope)

		// Handle pre-populated actions
		configuration
			.filterNotNull()
			.mapLatest { config ->
				val action = config.triggerAction ?: return@mapLatest
				// This suspends until the first non-null prompt, so the trigger action waits for
				// loading. mapLatest cancels the wait if another configuration arrives first. A
				// null triggerAction returns at once.
				handleAction(promptFlow.filterNotNull().first(), action)
			}
			.launchIn(viewModelScope)

		// Typing updates
		configuration
			.filterNotNull()
			.onEach { config -> SendTypingUpdatesJob(this)(config) }
			.launchIn(viewModelScope)
	}

	/**
	 * Tap handlers for the screen. Each handler that needs the prompt reads promptFlow.value and
	 * does nothing while it is still null.
	 */
	inner class Inputs : OuterRef<PelteRenViewModel>(this@PelteRenViewModel) {

		@JvmField val viewModel: PelteRenViewModel = this@PelteRenViewModel

		/** Sends the typed comment; the input is cleared once it is posted. */
		fun onSendCommentClicked() {
			// Example: a draft of "  hi " is sent as "hi". A draft of only spaces trims to empty
			// and returns before isSaving is raised.
			val prompt = promptFlow.value?.prompt ?: return
			val text = commentDraft.value.trim()
			if (text.isEmpty()) return
			isSaving.value = true
			viewModelScope.launch { SendCommentJob(this@PelteRenViewModel, text, prompt)() }
		}

		/** Sets the prompt's due date to [date], the day picked in the due date picker. */
		fun onDueDateSelected(date: CalendarDate) {
			// This passes the whole PromptWithDetail, not just its prompt, to the lambda.
			val prompt = promptFlow.value ?: return
			viewModelScope.launch { OnDueDateSelectionChangedLambda(this@PelteRenViewModel, prompt, date).run() }
		}

		/** Runs the toolbar action [action] on the loaded prompt; ignored before it has loaded. */
		fun onToolbarActionClicked(action: ToolbarActionId) {
			// Only the prompt captured at tap time is used, even if promptFlow changes while the
			// coroutine runs.
			val prompt = promptFlow.value ?: return
			viewModelScope.launch { toolbarActionClickedCoroutine(this@Inputs, prompt, action) }
		}

		/** Shows [arguments]' prompt; its trigger action runs once the prompt is loaded. */
		fun setArguments(arguments: Configuration) {
			// Assigning an equal Configuration does not re-emit (see Configuration).
			configuration.value = arguments
		}

		/**
		 * The analytics event is recorded before the pause request, so it is sent even if the
		 * request fails. The coordinator's result then goes to handleResult.
		 */
		suspend fun pausePrompt(prompt: Prompt) {

			analyticsReporter.trackEvent(
				AnalyticsEvent(
					"pause_disclosureMenu_click",
					prompt.toQueryParams()
				)
			)

			promptActions
				.pauseUntilNextMonday(prompt)
				.handleResult(prompt)
		}

		/**
		 * As in pausePrompt, the event is tracked first and the coordinator's result is handed to
		 * handleResult.
		 */
		suspend fun resumePrompt(prompt: Prompt) {
			analyticsReporter.trackEvent(
				AnalyticsEvent(
					"pause_disclosureMenu_click",
					prompt.toQueryParams()
				)
			)

			promptActions
				.pauseUntilTomorrow(prompt)
				.handleResult(prompt)
		}

		/**
		 * The analytics params are the prompt's query params plus dueDateSet = "0". Passing null
		 * as the date asks the coordinator to clear it.
		 */
		suspend fun clearDueDate(prompt: Prompt) {
			analyticsReporter.trackEvent(
				AnalyticsEvent(
					"promptDueDateClear_click",
					prompt.toQueryParams() + mapOf("dueDateSet" to "0")
				)
			)

			promptActions
				.setDueDate(prompt, null)
				.handleResult(prompt)
		}

		/**
		 * A StateFlow never completes, so firstOrNull never yields null here. It suspends until a
		 * configuration has been set, then syncs that prompt.
		 */
		suspend fun syncPrompt() {
			try {
				configuration.filterNotNull().firstOrNull()?.promptId?.let { promptId ->
					syncManager.syncPrompt(promptId)
				}
				if (PelteRenLogs.logger.isLoggable(LogLevel.DEBUG)) {
					PelteRenLogs.logger.log(LogLevel.DEBUG, null, "Prompt sync complete")
				}
			} catch (e: Throwable) {
				PelteRenLogs.logger.logConnectivityError(e) {
					"Failed to sync prompt ${configuration.value?.promptId}"
				}
				// Only a 404 shows the no-access alert. Any other failure is only logged.
				if (e is HttpException && e.code() == 404) {
					showNoAccessError()
				}
			}
		}

		/**
		 * The tapped prompt is captured before launching, so analytics and the action both use the
		 * same snapshot.
		 */
		fun onHeaderActionClicked(action: PromptHeaderAction) {
			val pelteRen = promptFlow.value ?: return

			viewModelScope.launch {
				// Example: Secondary maps to "pickUp", giving the event name
				// actionButton_card_prompt_pickUp_click.
				val actionName = when (action) {
					PromptHeaderAction.Primary -> "complete"
					PromptHeaderAction.Secondary -> "pickUp"
					PromptHeaderAction.Tertiary -> "sign"
				}
				analyticsReporter.trackEvent(
					AnalyticsEvent(
						"actionButton_card_prompt_${actionName}_click",
						pelteRen.prompt.toQueryParams()
					)
				)
				val prompt = pelteRen.prompt

				when (action) {
					// Complete and pick-up run under withLoading, so the loading overlay covers
					// the request and its result handling.
					PromptHeaderAction.Primary -> withLoading {
						promptActions
							.completeAction(prompt).handleResult(prompt)
					}

					PromptHeaderAction.Secondary -> withLoading {
						promptActions
							.pickUpActionCoroutine(prompt).handleResult(prompt)
					}

					// Tertiary only sends a navigation event; it shows no loading state and makes
					// no request.
					PromptHeaderAction.Tertiary -> events.send(PelteRenAction.NavigateBack)
				}
			}
		}
	}

	/**
	 * Both properties are built on first read with LazyThreadSafetyMode.NONE, which has no
	 * synchronisation. They should be read from a single thread.
	 */
	inner class Outputs {

		/**
		 * Loading until the prompt is loaded, then its view data; an error state (with a message)
		 * if mapping it fails.
		 */
		val viewData: StateFlow<ViewState<PelteRenViewData>> by lazy(LazyThreadSafetyMode.NONE) {
			// Null prompts are filtered out, so the initial ViewState.Loading holds until the
			// first prompt is mapped. An exception in the mapping is turned into the error state
			// by ViewStateErrorLambda instead of cancelling the flow.
			ViewStateFlow(promptFlow.filterNotNull(), this@PelteRenViewModel, this)
				.catch(ViewStateErrorLambda(this@PelteRenViewModel))
				.stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading())
		}

		/**
		 * combine emits only once all three sources have a value, so this stays null until a
		 * prompt loads. After that it recomputes on every draft edit and every saving change.
		 */
		val combinedState by lazy(LazyThreadSafetyMode.NONE) {
			combine(
				promptFlow.filterNotNull(),
				commentDraft,
				isSaving
			) { prompt, draft, saving ->
				CommentInputViewDataFunction(this@PelteRenViewModel)(prompt, draft, saving)
			}.stateIn(
				viewModelScope,
				createDefaultFlow(),
				null
			)
		}

	}

	/** The screen's view state, as the activity collects it. */
	val viewData get() = outputs.viewData

	/** The comment input's view data, null until the prompt is loaded. */
	val isCommentInputVisible get() = outputs.combinedState

	/**
	 * This is called for every promptFlow emission, so the guard below decides whether a request
	 * is made.
	 */
	suspend fun markPromptAsRead(prompt: Prompt) {
		// Only unread prompts are reported as read
		if (prompt.read?.let { it.can && !it.done } != true) return
		// Example: read with can = true and done = false sends markAsRead. A null read, can =
		// false or done = true returns without a request.
		try {
			promptReadHandler.markAsRead(prompt.id)
			if (PelteRenLogs.logger.isLoggable(LogLevel.INFO)) {
				PelteRenLogs.logger.log(LogLevel.INFO, null, "Prompt marked as read")
			}
		} catch (e: Throwable) {
			PelteRenLogs.logger.logConnectivityError(e) { "Failed to mark prompt as read" }
			// As in syncPrompt, a 404 means access to the prompt is gone, so the no-access alert
			// is shown. Other errors are only logged.
			if (e is HttpException && e.code() == 404) {
				showNoAccessError()
			}
		}
	}

	/** Joins [promptItem] (the join bar's tap), with the loading overlay shown meanwhile. */
	fun joinPrompt(promptItem: PromptWithDetail) {
		// The job gets this view model and the tapped item, and runs in viewModelScope.
		viewModelScope.launch { JoinPromptBarClickedJob(this@PelteRenViewModel, promptItem)() }
	}

	/** Loads the prompt again (the error screen's retry). */
	fun retryLoad(inputs: Inputs) {
		// Takes the Inputs explicitly because the retry job works through them.
		viewModelScope.launch { RetryButtonClickedJob(inputs)() }
	}

	/** Dismisses the prompt's notifications, then syncs it and watches for losing access to it. */
	suspend fun refreshInputs(inputs: Inputs) = coroutineScope {
		// coroutineScope returns only after every coroutine the continuation launches on this
		// scope has finished.
		RefreshInputsContinuation(this@PelteRenViewModel, inputs).refresh(this)
	}

	/**
	 * isLoading is a single flag raised before block and lowered only after block returns.
	 */
	suspend fun withLoading(block: suspend () -> Unit) {
		isLoading.value = true
		block()
		isLoading.value = false
	}

	/**
	 * Maps a trigger action either to a coordinator call whose result goes through handleResult,
	 * or to a plain screen event.
	 */
	suspend fun handleAction(prompt: PromptWithDetail, action: PromptActionType) {
		val pelteRen = prompt.prompt
		when (action) {
			// Answering, commenting and giving an update only open the comment input; the prompt
			// itself is not changed.
			PromptActionType.ANSWER_QUESTION,
			PromptActionType.COMMENT,
			PromptActionType.GIVE_UPDATE -> events.send(PelteRenAction.DismissAction)

			// COMPLETE and PICK_UP call the same coordinator methods as the header's Primary and
			// Secondary buttons, but without withLoading.
			PromptActionType.COMPLETE -> promptActions
				.completeAction(pelteRen)
				.handleResult(pelteRen)

			PromptActionType.PICK_UP -> promptActions
				.pickUpActionCoroutine(pelteRen)
				.handleResult(pelteRen)

			// SIGN and VIEW_ATTACHMENTS only send events to the screen; the prompt is not changed.
			PromptActionType.SIGN -> events.send(PelteRenAction.NavigateBack)
			PromptActionType.VIEW_ATTACHMENTS -> events.send(PelteRenAction.CloseAction)
		}
	}

	/**
	 * This is an extension function so the call sites can chain .handleResult(prompt) directly
	 * onto a coordinator call.
	 */
	fun PromptActionResult.handleResult(prompt: Prompt) {
		when (this) {
			// NoAction gives no feedback at all.
			PromptActionResult.NoAction -> Unit
			is PromptActionResult.BenefitKeyRestricted -> notifier.trackBenefitKeyReached(key)
			is PromptActionResult.BenefitRestricted -> notifier.trackBenefitLimitReached(benefit)
			// The connectivity and request error snackbars differ only in their string resource,
			// and both pass null as the second argument.
			PromptActionResult.ConnectivityError -> snackbarHost.show(
				SnackbarMessage(stringProvider.getString(R.string.error_connectivity_issues_snackbar)),
				null
			)

			PromptActionResult.RequestError -> snackbarHost.show(
				SnackbarMessage(stringProvider.getString(R.string.error_request_issues_snackbar)),
				null
			)

			// This uses the same no-access alert as the 404 paths in syncPrompt and
			// markPromptAsRead.
			PromptActionResult.NoAccessError -> showNoAccessError()
			// Confirming opens the pause sheet: a picked date pauses the prompt until then.
			PromptActionResult.ConfirmSuggestComplete -> navigator.setListeners(
				SelectionHandler(this@PelteRenViewModel, prompt),
				{},
				PauseCancelClickHandler(this@PelteRenViewModel, prompt)
			)

			is PromptActionResult.ShowSuggestCompleteAlert -> dialogHost.show(
				alert,
				SuggestCompleteHandler(this@PelteRenViewModel, prompt),
				SuggestCompleteCancelHandler(this@PelteRenViewModel, prompt)
			)
		}
	}

	/** [result]'s UI feedback for [prompt] (see the extension form). */
	@JvmName("handleActionResult")
	fun handleResult(result: PromptActionResult, prompt: Prompt) = result.handleResult(prompt)

	fun showNoAccessError() {
		// Passing an empty vararg array is the same as calling with no format arguments.
		val title = stringProvider.getString(R.string.prompt_detail_error_no_access_title, *emptyArray<Any>())
		val message = stringProvider.getString(R.string.prompt_detail_error_no_access_message)
		val okay = stringProvider.getString(R.string.alert_action_okay)
		// Dismissing the alert sends ClearDueDate to the screen. There is no positive-button
		// callback, only the dismiss one.
		dialogHost.show(
			AlertViewData(title = title, message = message, positiveActionText = okay),
			onDismissed = { events.send(PelteRenAction.ClearDueDate) }
		)
	}

	/**
	 * Clearing goes through disposables, so every child is built if needed and then cleared.
	 */
	override fun onCleared() {
		disposables.forEach { it.clear() }
	}
}
