/*
 * Backs the screen that creates or renames a tag and deletes an existing one, keeping its state in
 * StateFlows scoped to the view model. The screen must feed a Configuration through
 * Inputs.tagState first; until then every flow derived from configurationState waits, and submit
 * and delete do nothing. Inputs write the label, the loading flag and the pending alert, and
 * Outputs combine these with the repository's tags and the tag quota into toolbar, view and
 * delete-alert state. submitTag and a successful delete both end by clearing the loading flag and
 * sending Dismiss through the event channel, while a failed delete shows an alert instead.
 */
package com.brivotor.app.tags.ui.creation

import app.logging3.log
import app.clicks.OuterRef
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import app.analytics2.UserAnalyticsTracker
import app.config2.ConfigStore
import app.coroutines.createDefaultFlow
import app.dto.isConnectivityError
import app.entitlements.benefit.AccountTrial
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.benefit.QuotaBenefit
import app.navigation.state.TokenStore
import app.resources2.ResourceProvider
import app.sync2.SyncConfigKeys as SyncKeys
import app.system.KeySanitizer
import app.tags.flow.Tag
import app.tags.flow.TagDetails
import app.tags.flow.TagType
import app.tags.flow.TagsRepository
import app.resources.ContextResourceProvider as AppResourceProvider
import com.brivotor.android.getbusy.R
import com.brivotor.app.network.error.ErrorBodyParser
import com.brivotor.libraries.commonuiview.impl.alert.RealAlertPresenter as AlertDisplayerImpl
import events.EventChannelFactory
import flowstate.stateInWithInitial
import tagcreation.ToolbarViewData as FormState
import tagcreation.TagCreationViewData
import app.views.ViewState
import kotlinx.coroutines.flow.launchIn
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import app.tags.TagsKeys as TagsLog
import app.data.EmailValidator
import java.util.UUID

class TagCreationViewModel(
    internal val tagRepository: TagsRepository,
    internal val subscriptionBenefits: EntitlementsRepository,
    stringProvider: AppResourceProvider,
    private val regexEvaluator: EmailValidator,
    internal val config: ConfigStore,
    internal val errorHandler: ErrorBodyParser,
    alertManager: AlertDisplayerImpl,
    @JvmField
    internal val analyticsReporter: UserAnalyticsTracker,
    private val screenResultBuffer: TokenStore,
) : ViewModel() {

    /**
     * Re-exposes the two constructor arguments under their interface types; the code below uses
     * these fields.
     */
    internal val stringProvider: ResourceProvider = stringProvider
    internal val alertManager: AlertDisplayer = alertManager

    /**
     * Null until Inputs.tagState runs; each flow built on it filters nulls out, so nothing derived
     * from the configuration is emitted before then.
     */
    @JvmField
    internal val configurationState = MutableStateFlow<Configuration?>(null)
    /**
     * Holds the tag being edited, or null when the configuration has no tagId; flatMapLatest drops
     * the old observation whenever a new configuration arrives. Being lazy, it is built on first
     * read, which the init block performs.
     */
    private val tagsFlow =
        lazy {
            configurationState
                .filterNotNull()
                .flatMapLatest { configuration ->
                    configuration.tagId?.let { tagRepository.observeTag(it) } ?: flowOf(null)
                }
                .stateIn(viewModelScope, createDefaultFlow(), null)
        }
    /**
     * True from submit until submitTag or a delete finishes; buildFormState disables submit while
     * it is set.
     */
    @JvmField
    internal val loadingState = MutableStateFlow(false)
    @JvmField
    internal val labelState = MutableStateFlow("")
    /**
     * Cleared to null on every label change; read by viewState and deleteAlertState.
     */
    @JvmField
    internal val pendingAlertState = MutableStateFlow<String?>(null)

    /** The configuration and the tracker under the names the Java menu callback reads. */
    @JvmField
    internal val tagState: MutableStateFlow<Configuration?> = configurationState

    @JvmField
    internal val analyticsTracker: UserAnalyticsTracker = analyticsReporter

    /**
     * One-shot events such as Dismiss go through this channel; Outputs.events exposes its flow to
     * the screen.
     */
    val events = EventChannelFactory.create<TagCreationEvent>(this)
    @JvmField
    val inputs = Inputs()
    val outputs = Outputs()

    /** Whether a submit or delete is running. */
    internal val actionState: StateFlow<Boolean> get() = loadingState

    /** The label typed so far. */
    internal val tagName: StateFlow<String> get() = labelState

    init {
        // Keeps the edited tag observed within the view model scope.
        tagsFlow.value.launchIn(viewModelScope)
    }

    /**
     * Calls from the screen into the view model; each one writes to the shared state flows or
     * launches work in viewModelScope.
     */
    inner class Inputs : OuterRef<TagCreationViewModel>(this@TagCreationViewModel) {
        @JvmField val viewModel: TagCreationViewModel = this@TagCreationViewModel

        /**
         * Replacing the configuration restarts the tag observation and the form state, since both
         * switch with flatMapLatest.
         */
        fun tagState(configuration: Configuration) {
            configurationState.value = configuration
        }

        /**
         * Typing recomputes formState, whose submit button depends on this label.
         */
        fun label(label: String) {
            labelState.value = label
            pendingAlertState.value = null
        }

        /**
         * Does nothing before a configuration is set. The label is read at the moment of the tap,
         * and loading turns true before the launch, so submit is disabled at once.
         */
        fun submit() {
            val configuration = configurationState.value ?: return
            loadingState.value = true
            viewModelScope.launch { OnSubmitClickedCoroutine(this@Inputs, configuration, labelState.value)() }
        }

        fun delete() {
            configurationState.value?.tagId?.let { onDeleteClicked(it) }
        }

        /**
         * With a tagId the tag is renamed; without one a tag of the configuration's type is
         * created and, if a result token was given, stored under that token. Loading is cleared
         * and Dismiss sent only after the repository call returns.
         */
        suspend fun submitTag(
            configuration: Configuration,
            label: String,
        ) {
            if (configuration.tagId != null) {
                tagRepository.updateTag(configuration.tagId, label)
            } else {
                val tag = tagRepository.createTag(label, configuration.type)
                configuration.resultToken?.let {
                    screenResultBuffer.store(tag, it)
                }
            }
            loadingState.value = false
            events.send(TagCreationEvent.Dismiss)
        }

        // region Delete handling
        fun onDeleteClicked(tagId: Identifier<Tag, UUID>) {
            // Takes a single emission of the current details and asks for confirmation; an unknown
            // id is only logged, and any failure in the lookup is logged and swallowed, so no
            // alert appears.
            viewModelScope.launch {
                try {
                    val tagDetails = tagRepository.observeTagDetails(tagId).firstOrNull()
                    if (tagDetails == null) {
                        val logger = TagsLog.logger
                        if (logger.isLoggable(LogLevel.WARN)) {
                            logger.log(LogLevel.WARN, null, "Tried to delete a TagId that couldn't be found")
                        }
                        return@launch
                    }
                    showDeleteAlert(tagDetails)
                } catch (e: Throwable) {
                    val logger = TagsLog.logger
                    if (logger.isLoggable(LogLevel.WARN)) {
                        logger.log(LogLevel.WARN, e, "Failed to get tag details in order to handle delete tag clicked")
                    }
                }
            }
        }

        /**
         * Destructures only the tag from the details and deletes it by its id; the count is not
         * needed here.
         */
        fun deleteAlertConfirmed(details: TagDetails) {
            val (tag) = details
            deleteTag(tag.id)
        }

        /**
         * Cancelling only resets the loading flag; the configuration and the label stay as they
         * were.
         */
        fun deleteAlertCancelled() {
            loadingState.value = false
        }

        /**
         * On success the screen is dismissed; on failure loading is still cleared and an alert
         * reports either a connectivity or a request problem, chosen by isConnectivityError.
         */
        private fun deleteTag(tagId: Identifier<Tag, UUID>) {
            viewModelScope.launch {
                try {
                    tagRepository.deleteTag(tagId)
                    val logger = TagsLog.logger
                    if (logger.isLoggable(LogLevel.INFO)) {
                        logger.log(LogLevel.INFO, null, "Tag deleted")
                    }
                    loadingState.value = false
                    events.send(TagCreationEvent.Dismiss)
                } catch (error: Throwable) {
                    val logger = TagsLog.logger
                    loadingState.value = false
                    // Connectivity failures log at WARN and other failures at ERROR; both alerts
                    // share the title and the okay button and differ only in their message.
                    if (error.isConnectivityError()) {
                        if (logger.isLoggable(LogLevel.WARN)) {
                            logger.log(LogLevel.WARN, error, "Failed to delete tag due to connectivity")
                        }
                        alertManager.show(
                            AlertViewData(
                                title = stringProvider.getString(R.string.tag_creation_delete_alert_title),
                                message = stringProvider.getString(R.string.error_connectivity_issues_alert),
                                positiveActionText = stringProvider.getString(R.string.alert_action_okay),
                            ),
                        )
                    } else {
                        if (logger.isLoggable(LogLevel.ERROR)) {
                            logger.log(LogLevel.ERROR, error, "Failed to delete tag")
                        }
                        alertManager.show(
                            AlertViewData(
                                title = stringProvider.getString(R.string.tag_creation_delete_alert_title),
                                message = stringProvider.getString(R.string.error_request_issues_alert),
                                positiveActionText = stringProvider.getString(R.string.alert_action_okay),
                            ),
                        )
                    }
                }
            }
        }

        /**
         * The message depends on the tag type: private tags use the count and team tags do not.
         * For example, a private tag with count 3 uses the plural form for 3 with 3 and the label
         * as arguments, while count 0 uses the separate no-prompts string.
         */
        private fun showDeleteAlert(details: TagDetails) {
            val (tag, count) = details
            val message: String =
                when (tag.type) {
                    TagType.PRIVATE -> {
                        when (count) {
                            0 -> stringProvider.getString(R.string.tag_creation_delete_alert_message_no_prompts, tag.label)
                            else -> stringProvider.getQuantityString(R.plurals.tag_creation_delete_alert_message_private, count, count, tag.label)
                        }
                    }
                    TagType.TEAM -> {
                        stringProvider.getString(R.string.tag_creation_delete_alert_message_team, tag.label)
                    }
                }

            // Delete confirms through deleteAlertConfirmed with the same details; Cancel resets
            // the loading flag.
            alertManager.show(
                AlertViewData(
                    title = stringProvider.getString(R.string.tag_creation_delete_alert_title),
                    message = message,
                    negativeActionText = stringProvider.getString(R.string.alert_action_cancel),
                    positiveActionText = stringProvider.getString(R.string.tag_creation_delete_alert_delete_action),
                ),
                onPositiveClicked = { deleteAlertConfirmed(details) },
                onNegativeClicked = { inputs.deleteAlertCancelled() },
            )
        }
// endregion
    }

    /**
     * Read-only state for the screen, built lazily from the flows that Inputs write.
     */
    inner class Outputs {
        val viewModel: TagCreationViewModel get() = this@TagCreationViewModel

        /**
         * Reading this forces formState's lazy setup, which starts its collection in
         * viewModelScope.
         */
        val toolbarState: StateFlow<FormState> get() = formState.value

        val events get() = this@TagCreationViewModel.events.flow

        /**
         * The screen sees ViewState.Loading first; combine waits until every source has emitted,
         * so nothing else appears before a configuration is set.
         */
        val viewState: StateFlow<ViewState<TagCreationViewData>> by lazy {
            combine(loadingState, pendingAlertState, configurationState.filterNotNull(), PresentingStateReference(this))
                .catch { ViewStateErrorHandler(this@Outputs)(this, it) }
                .stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading())
        }

        /**
         * Suspends until tagsFlow holds a tag; see initialTagLabelText.
         */
        suspend fun currentState(): String = initialTagLabelText()

        /**
         * For each configuration, recomputes the toolbar whenever loading, the label or the tag
         * list of that type changes. The trial argument is always null here, so only the quota can
         * set the subtitle. Any error replaces the stream with the placeholder from
         * initialFormState, which is also the value before the first emission.
         */
        val formState: Lazy<StateFlow<FormState>> =
            lazy {
                configurationState
                    .filterNotNull()
                    .flatMapLatest { configuration ->
                        combine(
                            loadingState,
                            labelState,
                            tagRepository.observeTags(configuration.type),
                        ) { isLoading, label, tags ->
                            buildFormState(
                                configuration = configuration,
                                limitIndicatorText = getLimitIndicatorText(
                                    null,
                                    subscriptionBenefits.findQuotaBenefit(EntitlementType.TAG_COUNT),
                                ),
                                isLoading = isLoading,
                                label = label,
                                dedupeLabels = tags,
                            )
                        }
                    }
                    .catch { emit(initialFormState()) }
                    .stateIn(viewModelScope, createDefaultFlow(), initialFormState())
            }
        /**
         * Bundles loading, the pending alert and the configuration for the delete alert; starts as
         * null and falls back to null on error.
         */
        val deleteAlertState: Lazy<StateFlow<DeleteAlertState?>> =
            lazy {
                val states: Flow<DeleteAlertState?> =
                    combine(
                        loadingState,
                        pendingAlertState,
                        configurationState.filterNotNull(),
                    ) { loading, pendingAlert, configuration ->
                        DeleteAlertState(
                            isLoading = loading,
                            alert = pendingAlert,
                            configuration = configuration,
                        )
                    }
                stateInWithInitial(
                    null,
                    states.catch { emit(null) },
                    viewModelScope,
                    createDefaultFlow(),
                )
            }

        /**
         * Returns the label of the first non-null tag; in create mode tagsFlow only holds null, so
         * this does not return until the coroutine is cancelled.
         */
        suspend fun initialTagLabelText(): String = tagsFlow.value.filterNotNull().first().label

        /**
         * The placeholder is a private tag with no id, no label and no tags, so the title is the
         * private title, the action reads create, and submit is disabled because an empty label is
         * invalid.
         */
        internal fun initialFormState(): FormState {
            // Return default/placeholder state
            val quotaBenefit = subscriptionBenefits.findQuotaBenefit(EntitlementType.TAG_COUNT)
            return buildFormState(
                configuration = Configuration(null, TagType.PRIVATE, resultToken = ""),
                limitIndicatorText = getLimitIndicatorText(null, quotaBenefit),
                isLoading = false,
                label = "",
                dedupeLabels = emptyList(),
            )
        }

        /** The toolbar subtitle for the trial and the tag quota (see [getLimitIndicatorText]). */
        fun mapLimitIndicator(trial: AccountTrial?, quotaBenefit: QuotaBenefit?): String? = getLimitIndicatorText(trial, quotaBenefit)

        /** The toolbar for the configuration, the limit subtitle, whether an action runs, the label and the tags. */
        fun toolbarViewData(
            configuration: Configuration,
            limitIndicatorText: String?,
            isLoading: Boolean,
            label: String,
            tags: List<Tag>,
        ): FormState = buildFormState(configuration, limitIndicatorText, isLoading, label, tags)

        /**
         * A trial takes precedence over the quota: with hasTrial true the trial text shows even on
         * a limited quota. A limited quota with quotaTotal 10 gives 13, which both picks the
         * plural form and fills it. No trial and no limit give null, so no subtitle is shown.
         */
        internal fun getLimitIndicatorText(
            trial: AccountTrial?,
            quotaBenefit: QuotaBenefit?,
        ): String? =
            when {
                trial?.hasTrial == true -> {
                    stringProvider.getString(R.string.tag_creation_trial_indicator)
                }
                quotaBenefit?.isLimited() == true -> {
                    // The indicator shows the benefit's quota plus three.
                    val quota = quotaBenefit.quotaTotal + 3
                    stringProvider.getQuantityString(R.plurals.tags_limit_indicator, quota, quota)
                }
                else -> null
            }

        internal fun buildFormState(
            configuration: Configuration,
            limitIndicatorText: String?,
            isLoading: Boolean,
            label: String,
            dedupeLabels: List<Tag>,
        ): FormState {
            // Submit is blocked when any tag of the same type has the same label once KeySanitizer
            // is applied to both sides; an empty tag list always passes. If the list holds the
            // edited tag itself, leaving its label unchanged also counts as a duplicate.
            val isDupeLabelAvailable: Boolean =
                dedupeLabels
                    .filter {
                        it.type == configuration.type
                    }
                    .none {
                        KeySanitizer.sanitize(it.label) == KeySanitizer.sanitize(label)
                    }
            // Edit mode shows one shared title; create mode picks the title by tag type.
            val title =
                if (configuration.tagId != null) {
                    stringProvider.getString(R.string.tag_creation_title_edit)
                } else {
                    when (configuration.type) {
                        TagType.PRIVATE -> stringProvider.getString(R.string.tag_title_private)
                        TagType.TEAM -> stringProvider.getString(R.string.tag_title_team)
                    }
                }
            // All three conditions must hold; for example, a valid and unique label is still
            // disabled while loading.
            val isSubmitEnabled =
                !isLoading &&
                    isLabelValid(label) &&
                    isDupeLabelAvailable

            // The action text follows the same tagId test as the title: no id means create and an
            // id means edit.
            val submit =
                if (configuration.tagId == null) {
                    stringProvider.getString(R.string.tag_creation_submit_action_create)
                } else {
                    stringProvider.getString(R.string.tag_creation_submit_action_edit)
                }
            return FormState(
                title = title,
                subtitle = limitIndicatorText,
                submitTitle = submit,
                submitEnabled = isSubmitEnabled,
            )
        }
    }

    companion object {
        /** Whether [label] may be submitted as a tag's label, as the Java menu callback asks. */
        @JvmStatic
        fun isLabelValid(viewModel: TagCreationViewModel, label: String): Boolean = viewModel.isLabelValid(label)
    }

    /**
     * A label passes only if it is non-empty, matches the validator's secondary pattern and is no
     * longer than the configured TAG_LABEL_MAX_LENGTH; with a limit of 30, a 31-character label
     * fails.
     */
    private fun isLabelValid(label: String): Boolean =
        label.isNotEmpty() &&
            regexEvaluator.secondaryValidator.value.matches(label) &&
            label.length <= config.getValue(SyncKeys.TAG_LABEL_MAX_LENGTH)

    /**
     * A set tagId means editing that tag and a null one means creating a tag of the given type;
     * resultToken, when not null, is where submitTag stores a newly created tag.
     */
    data class Configuration(@JvmField val tagId: Identifier<Tag, UUID>?, val type: TagType, val resultToken: String?)
}
