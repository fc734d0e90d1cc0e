package com.brivotor.app.tags.ui.detail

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
import com.brivotor.app.browser.BrowserNavigator
import com.brivotor.app.sync.performSync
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
  data class Configuration(val tagHierarchy: TagHierarchy) {
    /**
     * Default used when no hierarchy is supplied; the random id matches no stored tag.
     */
    constructor() : this(TagHierarchy(Identifier(UUID.randomUUID()), emptyList()))
  }

  // Flows:

  /** Instance flow to store information about active tag id. */
  private val selectedTagId = MutableStateFlow<Identifier<Prompt, UUID>?>(null)

  /** Base list of tag prompts, searched by [Inputs.findPromptById]. */
  private var tagPrompts = emptyList<Prompt>()

  /** Instance flow for the loading state. */
  private val isLoading = MutableStateFlow(false)

  /** Screen events, see [TagDetailEvent]. */
  val stateHolder = EventChannelFactory.create<TagDetailEvent>(this)

  // Inputs:

  /** Provides the actions on the tag's prompts. */
  inner class Inputs {

    /** Fetches the tagged prompts. */
    suspend fun fetchTaggedPrompts() {
      performSync("tagged prompts", CreateConnectionAction(this@TagDetailViewModel))
    }

    /** Finds prompt with [promptId] on the tag inputs data list. */
    fun findPromptById(promptId: Identifier<Prompt, UUID>?) =
      tagPrompts.find { it.promptId == promptId }
  }

  // Outputs:

  /** Provides flow for screen state */
  inner class Outputs {
    val tagsLazy = lazy {
      // Lazy so the state flow is built only on first access from the activity, then shared in the
      // view model scope.
      selectedTagId
        .filterNotNull()
        .flatMapLatest { tagId ->
          ToolbarStateFlatMapContinuation(this@TagDetailViewModel, tagId)
        }
        .stateIn(viewModelScope, createDefaultFlow(), null)
    }

    val stateLazy = lazy {
      selectedTagId
        .filterNotNull()
        .flatMapLatest {
          PresentingStateFlatMapContinuation(null, this@Outputs, this@TagDetailViewModel)
        }
        .catch { error -> ViewStateErrorHandler(this@Outputs, error) }
        .stateIn(viewModelScope, createDefaultFlow(), ViewState.Loading())
    }
  }

  val inputs = Inputs()
  val outputs = Outputs()
}
