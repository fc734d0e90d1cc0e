/*
 * Holds the tag admin screen's actions in Inputs and its observable state in Outputs. Outputs
 * lazily builds two hot StateFlows in viewModelScope: a toolbar flow fed by the tags-enabled
 * entitlement stream, and a view state flow fed by the repository's tag stream. When loading
 * fails, the view state becomes a localized error and waits on retryClicks.
 * onErrorRetryButtonClicked syncs tags first and then emits there, which restarts loading. mapTag
 * turns a repository Tag into a cell and decides from entitlements and the current user whether it
 * can be selected.
 */
package com.brivotor.app.tags.ui.admin

import app.analytics2.UserAnalyticsTracker
import app.clicks.OuterRef
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.tags.ui.creation.TagCreationNavigator
import app.views.ViewState
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.resources2.ResourceProvider
import app.tags.admin.ToolbarViewData
import app.tags.admin.TagAdminCellViewData
import app.tags.admin.TagAdminToolbarFlow
import app.tags.admin.TagAdminViewData
import app.tags.admin.TagAdminViewStateFlow
import app.logging3.logError
import app.logging3.logWarn
import app.tags.TagsKeys.TAGS_KEY
import app.tags.flow.Tag
import app.tags.flow.TagType
import app.tags.flow.TagsRepository
import app.user.CurrentUserRepository

class TagAdminViewModel(
  val tagRepository: TagsRepository,
  val featureToggles: EntitlementsRepository,
  val currentUserRepository: CurrentUserRepository,
  val analyticsReporter: UserAnalyticsTracker,
  val tagCreationRouter: TagCreationNavigator,
  stringProvider: ResourceProvider
) : ViewModel() {

  val stringProvider: ResourceProvider = stringProvider

  /**
   * This flow has no replay and no buffer, so an emit while no retry is waiting is lost. Only
   * clicks made during an error state restart loading.
   */
  private val retryClicks = MutableSharedFlow<Unit>()

  @JvmField
  val inputs: Inputs = Inputs()
  val outputs: Outputs = Outputs()

  inner class Inputs : OuterRef<TagAdminViewModel>(this@TagAdminViewModel) {

    fun onCreateClicked(type: TagType) {
      tagCreationRouter.openTagCreation(type, resultToken = null)
    }

    fun onErrorRetryButtonClicked() {
      viewModelScope.launch {
        ErrorRetryCoroutine(tagRepository).invoke()
        // This emit happens only after the sync call returns, so the restart always follows the
        // sync.
        retryClicks.emit(Unit)
      }
    }
  }

  inner class Outputs {
    val viewModel: TagAdminViewModel get() = this@TagAdminViewModel

    /**
     * Collection starts eagerly on first access, and the subtitle stays null until the entitlement
     * stream delivers. catch logs the error and ends the flow, so after a failure the toolbar
     * keeps its last value.
     */
    val toolbar: StateFlow<ToolbarViewData> by lazy {
      TagAdminToolbarFlow(featureToggles.featureBenefitStream(EntitlementType.TAGS_ENABLED), this)
        .catch { error ->
          TAGS_KEY.logWarn(error) { "Error whilst observing toolbar view data" }
        }
        .stateIn(
          scope = viewModelScope,
          started = SharingStarted.Eagerly,
          initialValue = ToolbarViewData(subtitle = null)
        )
    }
    val viewState: StateFlow<ViewState<TagAdminViewData>?> by lazy {
      TagAdminViewStateFlow(tagRepository.observeTags(), this)
        .retryWhen { error, _ ->
          TAGS_KEY.logError(error) { "Failed to load tags" }
          // A load failure becomes an Error state with a localized message; the upstream flow
          // restarts once retried.
          emit(
            ViewState.Error(
              message = stringProvider.getString(R.string.tag_admin_error_message_load_issues)
            )
          )
          // The retry suspends here until the next retry click, and the emitted Error stays the
          // current state in the meantime.
          retryClicks.first()
          // Returning true on every error means the stream is never terminated by a load failure.
          true
        }
        .stateIn(
          scope = viewModelScope,
          started = SharingStarted.Eagerly,
          initialValue = null
        )
    }

    /**
     * A tag is selectable only when tags are enabled, the tag quota is absent or has room, and the
     * tag type allows it. For example, a PRIVATE tag is never selectable for a non-privileged
     * user.
     */
    fun mapTag(tag: Tag) = TagAdminCellViewData(
      id = tag.tagId,
      type = tag.type,
      label = stringProvider.getString(R.string.tag_formatted_label, tag.label),
      isSelectable = featureToggles
        .getTagsEnabledBenefit()
        // A missing tags benefit counts as enabled
        .let { feature -> feature == null || feature.isEnabled }
        .let { tagsEnabled ->
          tagsEnabled && featureToggles.findQuotaBenefit(EntitlementType.TAG_COUNT)
            .let { tagQuotaBenefit -> tagQuotaBenefit == null || tagQuotaBenefit.hasRemaining() }
        }
        .let { canSelect ->
          canSelect && when (tag.type) {
            TagType.TEAM -> true
            // A missing current user counts as not privileged.
            TagType.PRIVATE -> currentUserRepository.currentUser?.isPrivileged == true
          }
        }
    )
  }
}
