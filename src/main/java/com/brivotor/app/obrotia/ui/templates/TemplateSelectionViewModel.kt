/*
 * Turns the template list into view states for the selection screen and turns a clicked template
 * into a creation configuration. The summaries stream is combined with the loading flag and
 * exposed lazily through Outputs. A click through Inputs raises the loading flag and starts the
 * click handling. The prepare step syncs the template's documents if it has any. It then builds an
 * ObroTiaConfiguration, taking addedVia from the private state, and sends it as a one-off event.
 * setState must run before a click, or addedVia stays NONE.
 */
package com.brivotor.app.obrotia.ui.templates

import androidx.lifecycle.ViewModel
import app.clicks.OuterRef
import androidx.lifecycle.viewModelScope
import app.analytics2.UserAnalyticsTracker
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.nav.ViewSection
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaDocuments
import app.prompt2.ObroTiaParticipants
import app.resources.ContextResourceProvider
import app.sync.IsSyncedFlow
import app.sync.SyncStatusLocalDtoFlow
import app.system.KeySanitizer
import app.templates.model.TemplatePrompt
import app.templates.model.TemplateRole
import app.templates.model.TemplateSummary
import app.templates.model.TemplatesRepository
import app.user.CurrentUserRepository
import com.airbnb.epoxy.i0_2
import app.views.ViewState
import events.EventChannel
import events.EventChannelFactory
import identifiers.Identifier
import template.selection.TemplateSelectionRepositories
import app.model.user.User
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.coroutines.createDefaultFlow
import template.selection.TemplateSelectionViewData

/**
 * ViewModel for [TemplateSelectionActivity] to manage the uiState.
 */
class TemplateSelectionViewModel(
  val repository: TemplatesRepository,
  val currentUserRepository: CurrentUserRepository,
  val analyticsReporter: UserAnalyticsTracker,
  val contentRepository: TemplateSelectionRepositories,
  private val settingsProvider: ContextResourceProvider,
) : ViewModel() {

  /**
   * Exposed as a plain field so Java callers reach it without a getter.
   */
  @JvmField
  val inputs = Inputs()
  val outputs = Outputs()

  /**
   * Outputs.templates reads and writes this same list.
   */
  var templates: List<TemplateSummary> = emptyList()

  // Private state
  data class Configuration(
    val creationConfiguration: ObroTiaConfiguration = ObroTiaConfiguration(
      addedVia = ViewSection.NONE,
    ),
  )

  /**
   * Only emitConfiguration reads this, and only for addedVia.
   */
  private val state: MutableStateFlow<Configuration> = MutableStateFlow(Configuration())
  /**
   * Combined into the view state stream, so changing it re-emits the current presenting state with
   * the new flag.
   */
  val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

  /** The repository, under the name the click and refresh steps read it. */
  val templatesRepository: TemplatesRepository get() = repository

  /** Syncs the templates again after the error screen's retry. */
  fun retryTemplatesRequest() {
    // Runs in viewModelScope, so the retry is cancelled if the view model is cleared.
    viewModelScope.launch { onErrorRetryCoroutine() }
  }

  inner class Outputs {
    val repositories: TemplateSelectionRepositories get() = contentRepository
    val settingsProvider: ContextResourceProvider get() = this@TemplateSelectionViewModel.settingsProvider
    var templates: List<TemplateSummary>
      get() = this@TemplateSelectionViewModel.templates
      set(value) { this@TemplateSelectionViewModel.templates = value }


    /**
     * Built on first access. Each summaries emission is paired with the latest loading value. An
     * exception thrown upstream is caught and handed to the error lambda, so it does not reach the
     * collector.
     */
    val stateFlow: Lazy<Flow<ViewState<TemplateSelectionViewData>>> = lazy {
      stateFlowOf<TemplateSelectionViewData>(
        null,
        repository.templateSummariesStream(IsSyncedFlow(SyncStatusLocalDtoFlow(repository.syncQueue.dataSource.observeSyncStatus("templates"))))
          .combine(loading, PresentingStateMapper(this)::invoke)
          .catch { exception -> ViewStateErrorLambda(this@Outputs)(this, exception) },
        viewModelScope,
        createDefaultFlow(),
      )
    }
  }

  /**
   * The event channel is created with this view model as its owner.
   */
  val events: EventChannel<TemplateSelectionEvent> = EventChannelFactory.create(this)

  inner class Inputs : OuterRef<TemplateSelectionViewModel>(this@TemplateSelectionViewModel) {
    /** A template's creation arguments are prepared while the list shows the loading overlay. */
    fun onTemplateClicked(templateId: Identifier<TemplateSummary, UUID>) {
      // The flag is set before the coroutine starts, so the overlay shows at once while the click
      // is handled.
      loading.value = true
      viewModelScope.launch { OnTemplateClickedLambda(this@TemplateSelectionViewModel, templateId, this@Inputs)(this) }
    }

    fun setState(newState: Configuration) {
      state.value = newState
    }

    private fun emitPreparedConfiguration(configuration: ObroTiaConfiguration) {
      events.send(TemplateSelectionEvent.CreatePromptWithTemplate(configuration = configuration))
    }

    /**
     * Syncs the template's documents, if it has any, before emitting its configuration.
     */
    suspend fun prepareConfiguration(template: TemplatePrompt) {
      // With no documents the configuration is emitted straight away.
      if (template.documentIds.isEmpty()) {
        emitConfiguration(
          template = template,
        )
      } else {
        // If this sync throws, the exception propagates and no configuration is emitted.
        repository.syncTemplateWithDocuments(template.id)

        emitConfiguration(
          template = template,
        )
      }
    }

    private fun emitConfiguration(template: TemplatePrompt) {
      /**
       * Let the view model know that the configuration has been prepared and should be presented next
       */
      val original: Configuration = this@TemplateSelectionViewModel.state.value

      val addedVia = original.creationConfiguration.addedVia
      val type = template.type
      val templateId = template.id
      val title = template.title
      val commentText = template.comment

      // Each participant's role is looked up by the sanitized key. A NoneRole participant is
      // swapped for the cached user id, or kept if none is cached. For example, with [A, B], A as
      // NoneRole and cached user U, the result is [U, B]. With no cached user it is [A, B].
      val participants: List<Identifier<User, UUID>> = template.participants.map { participant ->
        // For every participant with the role of none, we assume that they will be replaced by the current user
        val role = template.roleNames[KeySanitizer.sanitize(i0_2.c(participant))]
        if (role == TemplateRole.NoneRole) {
          currentUserRepository.cachedUserId() ?: participant
        } else {
          participant
        }
      }
      val assignee = template.assignee
      // A null assignee stays null. Otherwise the same NoneRole swap applies as for participants.
      val assigneeId: Identifier<User, UUID>? = run {
        // For every participant with the role of none, we assume that they will be replaced by the current user
        if (assignee != null && template.roleNames[KeySanitizer.sanitize(i0_2.c(assignee))] == TemplateRole.NoneRole) {
          currentUserRepository.cachedUserId() ?: assignee
        } else {
          assignee
        }
      }

      // applyDefaultAssignee is false, so the assignee taken from the template is used as given.
      val configuration: ObroTiaConfiguration =
        ObroTiaConfiguration(
          addedVia = addedVia,
          type = type,
          templateId = templateId,
          title = title,
          commentText = commentText,
          participants = ObroTiaParticipants(
            participantUserIds = participants,
            assignee = assigneeId,
            applyDefaultAssignee = false,
          ),
          documents = ObroTiaDocuments(
            documentIds = template.documentIds,
          ),
          projectIds = template.projectIds,
          tagIds = template.tagIds,
          relatedConnectionIds = template.relatedConnectionIds,
          isTeamVisible = template.isTeamVisible
        )

      // The activity receives this event and opens the creation screen.
      emitPreparedConfiguration(
        configuration = configuration,
      )
    }
  }
}
