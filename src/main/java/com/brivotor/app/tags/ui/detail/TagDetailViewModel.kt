/*
 * This class holds the tag detail screen's state around the selected tag configuration. That
 * configuration feeds two lazily built StateFlows, one for the toolbar and one for the screen's
 * ViewState. When a new configuration is selected, transformLatest cancels the work for the
 * previous one. Inputs receives user actions. Prompt clicks look up tagPrompts, and a matching
 * prompt either gets analytics plus a LaunchPelteRen event or goes to the status coordinator. A
 * click whose prompt is not in the list is logged and ignored.
 */
package com.brivotor.app.tags.ui.detail

import app.clicks.OuterRef
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import identifiers.Identifier
import app.activity.Prompt
import app.coroutines.createDefaultFlow
import app.tags.flow.TagHierarchy
import app.tags.flow.TagsRepository
import app.prompts.actions.PromptStatusActionCoordinator
import app.analytics2.UserAnalyticsTracker
import app.realtime.ChannelEventFlows
import events.EventChannelFactory
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import app.staticdata.ViewConfigurationFeed
import app.resources.ContextResourceProvider
import handlers.CustomTabsHandler as BrowserNavigator
import app.network.performSync
import app.tags.detail.TagDetailDependencies
import app.tags.detail.PresentingStateFlatMapContinuation
import app.tags.detail.ToolbarStateFlatMapContinuation
import app.tags.detail.ToolbarViewData
import app.tags.detail.TagDetailViewData
import app.analytics2.AnalyticsEvent
import app.prompts.model.toQueryParams
import app.tags.TagsKeys
import app.logging3.e
import app.logging3.i
import com.brivotor.app.prompts.ui.actions.StatusControlAction
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.views.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import java.util.UUID

/**
 * Manages data for Tag Detail screen.
 *
 * Exposes the toolbar data ([ToolbarViewData]) and the view state of the screen
 * ([TagDetailViewData]) including its loading and error states.
 */
class TagDetailViewModel
constructor(
  val tagRepository: TagsRepository,
  val promptRepository: ChannelEventFlows,
  val promptCreator: ObroTiaNavigator,
  val tagDetailDispatcher: PromptStatusActionCoordinator,
  val analyticsReporter: UserAnalyticsTracker,
  val tagDetailMapper: TagDetailDependencies,
  val resourceProvider: ViewConfigurationFeed,
  val navigator: BrowserNavigator,
  val featureFlags: ContextResourceProvider,
) : ViewModel() {

  /** Represents initial tag configuration */
  data class TagDetailConfiguration(val tagHierarchy: TagHierarchy) {
    /**
     * The default hierarchy is rooted at a freshly generated random id and has no further levels.
     */
    constructor() : this(TagHierarchy(Identifier(UUID.randomUUID()), emptyList()))
  }

  // Flows:

  /** Instance flow to store information about active tag id. */
  internal val selectedTagId = MutableStateFlow<TagDetailConfiguration?>(null)

  /** Base list of tag prompts, searched by [Inputs.findPromptById]. */
  internal var tagPrompts = emptyList<Prompt>()

  /** Instance flow for the loading state. */
  internal val isLoading = MutableStateFlow(false)

  /** Screen events, see [TagDetailEvent]. */
  val stateHolder = EventChannelFactory.create<TagDetailEvent>(this)

  // Inputs:

  /** Provides the actions on the tag's prompts. */
  inner class Inputs : OuterRef<TagDetailViewModel>(this@TagDetailViewModel) {

    /** Fetches the tagged prompts. */
    suspend fun fetchTaggedPrompts() {
      performSync("tagged prompts") { syncTaggedPromptsJob(this@TagDetailViewModel) }
    }

    /** Shows the tag of [configuration]. */
    fun selectTag(configuration: TagDetailConfiguration) {
      // A StateFlow skips a value equal to its current one, and this data class compares by
      // tagHierarchy. So re-selecting the same hierarchy restarts neither output flow.
      selectedTagId.value = configuration
    }

    fun onErrorRetryButtonClicked() {
      // The launch is tied to viewModelScope, so the retry survives activity recreation but stops
      // when the view model is cleared.
      viewModelScope.launch { RetryClickCoroutine(this@TagDetailViewModel, this@Inputs).run() }
    }

    fun onPromptCellClicked(promptId: Identifier<Prompt, UUID>) {
      // The lookup returns null while tagPrompts does not yet contain the id.
      val prompt = findPromptById(promptId)
      if (prompt == null) {
        TagsKeys.TAGS_KEY.e { "Prompt cell clicked, but prompt couldn't be found for $promptId" }
      } else {
        TagsKeys.TAGS_KEY.i { "Prompt cell clicked for $promptId" }
        // Analytics is recorded before the event is sent, so a tracked click always precedes
        // navigation.
        analyticsReporter.trackEvent(AnalyticsEvent("promptSelected_click", prompt.toQueryParams()))
        // The activity's collector handles this event by starting the prompt screen.
        stateHolder.send(TagDetailEvent.LaunchPelteRen(promptId))
      }
    }

    fun onPromptStatusActionClicked(promptId: Identifier<Prompt, UUID>, action: StatusControlAction) {
      val prompt = findPromptById(promptId)
      if (prompt == null) {
        TagsKeys.TAGS_KEY.e { "Prompt status action clicked, but prompt couldn't be found for $promptId" }
      } else {
        // The coordinator receives the full prompt, not only its id.
        tagDetailDispatcher.onStatusActionClicked(prompt, action)
      }
    }

    /** Finds prompt with [promptId] on the tag inputs data list. */
    fun findPromptById(promptId: Identifier<Prompt, UUID>?) =
      tagPrompts.find { it.promptId == promptId }
  }

  // Outputs:

  /** Provides flow for screen state */
  inner class Outputs {
    val viewModel: TagDetailViewModel get() = this@TagDetailViewModel

    /**
     * The flow is built and started in viewModelScope only on first read. Its initial null is
     * filtered out by the collector.
     */
    val tagsLazy = lazy {
      selectedTagId
        .filterNotNull()
        .transformLatest<TagDetailConfiguration, ToolbarViewData> { configuration ->
          ToolbarStateFlatMapContinuation(this@TagDetailViewModel).invoke(this, configuration)
        }
        .stateIn(viewModelScope, createDefaultFlow(), null)
    }

    val stateLazy = lazy {
      selectedTagId
        .filterNotNull()
        .transformLatest<TagDetailConfiguration, ViewState<TagDetailViewData>> {
          // A new coroutine object is created for each configuration, and each one emits into the
          // current transform collector.
          PresentingStateFlatMapContinuation(this@Outputs, this@TagDetailViewModel).invoke(this, it)
        }
        .catch { error -> ViewStateErrorHandler(this@Outputs).handle(this, error) }
        .stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading())
    }
  }

  // JvmField exposes inputs to Java callers as a plain field rather than a getter.
  @JvmField
  val inputs = Inputs()
  val outputs = Outputs()
}
