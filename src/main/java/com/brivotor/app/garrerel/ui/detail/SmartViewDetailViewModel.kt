/*
 * Backs a smart view detail screen. A configuration set through Inputs.configure goes into one
 * state flow, and Outputs derives the toolbar and the list view state from it, both shared in
 * viewModelScope. Both derived flows skip the null start value, so until configure runs the
 * toolbar shows its fallback title and no view state is mapped. Cell and action clicks look the
 * prompt up in smartViewItems, then log, report analytics, send a one-off event on eventFlow, or
 * hand the work to a coordinator or handler object. Sync and refresh are delegated to the
 * ViewModel's own syncPrompts and refreshInputs.
 */
package com.brivotor.app.garrerel.ui.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.ListFilterType
import app.activity.Prompt
import app.activity.PromptWithAttachments
import app.resources2.ResourceProvider as SettingsStore
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.analytics2.AnalyticsEvent
import app.garrerel.GarreRelLogger
import app.garrerel.detail.SmartViewDetailAttachmentCell
import app.garrerel.detail.SmartViewDetailViewData
import app.logging3.e
import app.logging3.i
import app.prompts.actions.CardAction
import app.prompts.model.toQueryParams
import app.tags2.TagFilters
import app.views.ViewState
import com.brivotor.app.prompts.ui.actions.StatusControlAction
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import app.coroutines.createDefaultFlow
import app.entitlements.benefit.EntitlementsRepository
import events.EventChannelFactory
import identifiers.Identifier
import app.analytics2.UserAnalyticsTracker
import app.network.performSync
import app.prompts.actions.PromptStatusActionCoordinator
import app.prompts.model.PromptsRepository
import app.prompts.model.PromptsSynchronizer
import app.realtime.ChannelEventFlows
import app.resources2.ResourceProvider
import app.garrerel.detail.ToolbarViewData
import app.garrerel.detail.ViewStateFlatMapper
import app.garrerel.model.SmartViewType
import app.staticdata.ViewConfigurationFeed
import app.tags.flow.Tag
import app.tags.flow.TagHierarchy
import app.tags.flow.TagsRepository
import app.theme.FlowUtils
import app.view.ViewItemGroup
import com.brivotor.android.getbusy.R
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Dependencies are internal so that helper classes in this module, which are handed this ViewModel
 * or its Outputs, such as the click handlers and ViewStateFlatMapper, can reach them.
 */
class SmartViewDetailViewModel(
    internal val promptsRepository: PromptsRepository,
    internal val promptsSynchronizer: PromptsSynchronizer,
    internal val tagRepository: TagsRepository,
    private val entitlementsRepository: EntitlementsRepository,
    internal val channelEventFlows: ChannelEventFlows,
    private val promptStatusActionCoordinator: PromptStatusActionCoordinator,
    internal val analyticsReporter: UserAnalyticsTracker,
    internal val itemFactory: SmartViewItemFactory,
    internal val viewConfigurationFeed: ViewConfigurationFeed,
    private val settingsStore: SettingsStore,
    internal val stringProvider: ResourceProvider,
) : ViewModel() {

    /**
     * Pairs the chosen smart view with an optional tag hierarchy; when the hierarchy is set and
     * matches a loaded tag, that tag's label replaces the view's default title in computeHeader.
     */
    data class Configuration(
        val smartViewId: SmartViewType,
        val tagHierarchy: TagHierarchy?
    )

    @JvmField
    val inputs = Inputs()
    val outputs = Outputs()

    /**
     * Holds the current Configuration, null until Inputs.configure runs. Setting a value equal to
     * the current one does not re-emit, because a StateFlow drops values equal to the one it
     * holds.
     */
    internal val stateFlow = MutableStateFlow<Configuration?>(null)
    /**
     * Grouped prompts that findItem searches; while this list is empty, every click lookup returns
     * null and is only logged.
     */
    var smartViewItems: List<ViewItemGroup<PromptWithAttachments>> = emptyList()
    /**
     * One-off events for the screen, such as opening a prompt, exposed to the UI through
     * Outputs.events.
     */
    val eventFlow = EventChannelFactory.create<SmartViewDetailEvent>(this@SmartViewDetailViewModel)

    /**
     * Maps each smart view to its list filter one to one. The when is an expression with no else
     * branch, so a new SmartViewType value needs a branch here, in computeHeader and in
     * SmartViewItemFactory.buildItems before the code compiles.
     */
    internal fun toSectionType(smartViewType: SmartViewType): ListFilterType {
        return when (smartViewType) {
            SmartViewType.ALL_ATTACHMENTS -> ListFilterType.ALL_ATTACHMENTS
            SmartViewType.ALL_NOTES -> ListFilterType.ALL_NOTES
            SmartViewType.ASSIGNED_TO_OTHERS -> ListFilterType.ASSIGNED_TO_OTHERS
            SmartViewType.NO_RECENT_ACTIVITY -> ListFilterType.NO_RECENT_ACTIVITY
            SmartViewType.UPCOMING -> ListFilterType.UPCOMING
        }
    }

    /** Keeps the smart view's prompts that carry every tag of the chosen hierarchy. */
    internal val smartViewFilter = TagFilters

    inner class Inputs {
        @JvmField
        val viewModel: SmartViewDetailViewModel = this@SmartViewDetailViewModel

        /** Sets which smart view (and tags within it) the screen shows. */
        fun configure(configuration: Configuration) {
            // A new value restarts the list mapping through transformLatest and recomputes the
            // toolbar.
            stateFlow.value = configuration
        }

        suspend fun syncPrompts() = this@SmartViewDetailViewModel.syncPrompts()

        /** Syncs the prompts and tags, and again on each prompt created or updated; runs until cancelled. */
        suspend fun refreshInputs() = this@SmartViewDetailViewModel.refreshInputs(this)

        fun onPromptCellClicked(promptId: Identifier<Prompt, UUID>) {
            // An ID missing from smartViewItems only logs an error, so no analytics event is sent
            // and no navigation happens.
            val prompt = findItem(promptId)
            if (prompt == null) {
                GarreRelLogger.logger.e { "Prompt cell clicked, but prompt couldn't be found for $promptId" }
            } else {
                GarreRelLogger.logger.i { "Prompt cell clicked for $promptId" }
                // Reports the selection with the prompt's own query parameters before the launch
                // event is sent.
                analyticsReporter.trackEvent(AnalyticsEvent("promptSelected_click", prompt.toQueryParams()))
                eventFlow.send(SmartViewDetailEvent.LaunchPelteRen(promptId = promptId, triggerAction = null))
            }
        }

        fun onPromptStatusActionClicked(promptId: Identifier<Prompt, UUID>, action: StatusControlAction) {
            // Same lookup as a cell click; only a found prompt reaches the coordinator, together
            // with the action the user chose.
            val prompt = findItem(promptId)
            if (prompt == null) {
                GarreRelLogger.logger.e { "Prompt status action clicked, but prompt couldn't be found for $promptId" }
            } else {
                GarreRelLogger.logger.i { "Prompt status action clicked $action for $promptId" }
                promptStatusActionCoordinator.onStatusActionClicked(prompt, action)
            }
        }

        /**
         * A new handler is built for each click and is given the whole ViewModel.
         */
        fun onPromptCardActionClicked(promptId: Identifier<Prompt, UUID>, action: CardAction) =
            PromptCardActionHandler(this@SmartViewDetailViewModel)(promptId, action)

        fun onAttachmentCellClicked(cell: SmartViewDetailAttachmentCell) =
            AttachmentCellClickHandler(this@SmartViewDetailViewModel)(cell)

        suspend fun loadPrompts() {
            // Wraps the one-shot sync in performSync with a label naming this screen's prompts.
            performSync("smart view prompts") { syncPrompts() }
        }

        /**
         * Finds the first item matching the given ID, if any.
         */
        fun findItem(identifier: Identifier<Prompt, UUID>): Prompt? {
            // Flattens every group's allItems and returns the first prompt whose ID matches; later
            // duplicates are ignored and an unknown ID gives null. Each lookup scans all prompts.
            return smartViewItems.flatMap { it.allItems }.firstOrNull { it.prompt.promptId == identifier }?.prompt
        }

        fun onErrorRetryButtonClicked() {
            // Launched in viewModelScope, so the refresh, which otherwise runs until cancelled,
            // stops when the ViewModel is cleared.
            viewModelScope.launch {
                refreshInputs()
            }
        }
    }

    inner class Outputs {
        val viewModel: SmartViewDetailViewModel get() = this@SmartViewDetailViewModel

        /**
         * toolbar and viewState are getters onto the lazily built flows, so the first read of
         * either builds the shared flow behind it.
         */
        val toolbar get() = headerFlow

        val viewState get() = detailFlow

        /** The list content of each presented state. */
        val viewData by lazy { detailFlow.mapNotNull { (it as? ViewState.Presenting)?.viewData } }

        val events get() = eventFlow.flow

        /**
         * Built once on first access. Each non-null configuration is combined with the latest tag
         * list, so a tag change also refreshes the title. Upstream failures are handed to
         * logToolbarError, and subscribers see the fallback title with no subtitle until the first
         * header is computed.
         */
        val headerFlow by lazy {
            val configFlow = stateFlow.filterNotNull()
            val tagsFlow = tagRepository.observeTags()
            configFlow.combine(tagsFlow) { config, tags ->
                computeHeader(config = config, tags = tags)
            }.catch { logToolbarError(it) }.stateIn(
                scope = viewModelScope,
                started = createDefaultFlow(),
                initialValue = ToolbarViewData(stringProvider.getString(R.string.smart_view_detail_title_fallback), null))
        }

        val detailFlow by lazy {
            val configFlow = stateFlow.filterNotNull()
            // transformLatest cancels the mapping still running for the previous configuration
            // when a new one arrives; ViewStateFlatMapper receives the collector and emits the
            // view states itself.
            val viewStateFlow = configFlow.transformLatest { ViewStateFlatMapper(this@Outputs)(this, it) }
                .catch { handleViewStateError(it, this@SmartViewDetailViewModel) }
            // Shares the states in viewModelScope, starting from null, with the same start policy
            // as the toolbar.
            stateFlowOf<SmartViewDetailViewData>(null, viewStateFlow, viewModelScope, createDefaultFlow())
        }

        private suspend fun computeHeader(
            config: Configuration,
            tags: List<Tag>
        ): ToolbarViewData {

            // A subtitle appears only for views whose type has a count, and only when the
            // entitlements repository reports remaining trial days. For example, 3 days selects
            // the plural form for 3 and inserts 3 into it, while null leaves the subtitle out.
            val subtitle = if (config.smartViewId.hasCount) {
                val trialDaysRemaining =
                    entitlementsRepository.findTrialDaysRemaining()
                if (trialDaysRemaining != null)
                    stringProvider.getQuantityString(
                        R.plurals.trial_days_indicator, trialDaysRemaining,
                        trialDaysRemaining
                    )
                else null
            } else null
            // The tag label is used when the hierarchy is set and findCurrentTag finds a tag in
            // the loaded list; otherwise the title falls back to the fixed string for the view
            // type.
            val title = config.tagHierarchy?.findCurrentTag(tags)?.label ?: itemFactory.stringResources.getString(
                when (config.smartViewId) {
                    SmartViewType.ALL_ATTACHMENTS -> R.string.smart_view_all_attachments_title
                    SmartViewType.ALL_NOTES -> R.string.smart_view_all_notes_title
                    SmartViewType.ASSIGNED_TO_OTHERS -> R.string.smart_view_assigned_to_others_title
                    SmartViewType.NO_RECENT_ACTIVITY -> R.string.smart_view_no_recent_activity_title
                    SmartViewType.UPCOMING -> R.string.smart_view_upcoming_title
                }
            )
            return ToolbarViewData(
                titleText = title, subtitleText = subtitle
            )
        }
    }
}
