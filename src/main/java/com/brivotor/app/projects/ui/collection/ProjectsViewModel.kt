package com.brivotor.app.projects.ui.collection

import app.analytics2.UserAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.app.projects.ui.creation.CreationRouter
import app.views.ViewState
import app.resources.ContextResourceProvider
import app.projects.ProjectRepository
import events.eventChannel
import app.clicks.StateFlowBridgeKt.stateFlowOf
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.resources2.ResourceProvider
import app.coroutines.createDefaultFlow
import app.prompts.model.FilterStatisticsRepository
import sync.performSync
import app.user.CurrentUserRepository

internal class ProjectsViewModel(
    private val projectRepository: ProjectRepository,
    private val accountStore: FilterStatisticsRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val creationRouter: CreationRouter,
    private val viewDataMapper: ProjectCellsDependencies,
    private val analyticsReporter: UserAnalyticsTracker,
    dispatcherProvider: ContextResourceProvider,
) : ViewModel() {
  /**
   * Stored under the narrower ResourceProvider type.
   */
  private val dispatcherProvider: ResourceProvider = dispatcherProvider

  val inputs = Inputs()

  inner class Inputs internal constructor() {
    // Projects are synced before their properties; the two calls run in sequence, not in parallel.
    suspend fun refresh() {
      performSync("projects", projectRepository::syncAllProjects)
      performSync("projectProperties", projectRepository::syncProperties)
    }

    fun onErrorRetryButtonClicked() {
      viewModelScope.launch { refresh() }
    }
  }

  val outputs = Outputs()

  inner class Outputs internal constructor() {
    // Lazy so the upstream stream is only subscribed when the toolbar is first observed; on
    // failure the badge falls back to null rather than ending the flow.
    val toolbarState: StateFlow<ToolbarViewData> by lazy {
      accountStore.catchupStream
          .map { ToolbarViewData(it) }
          .catch { emit(ToolbarViewData(null)) }
          .stateIn(viewModelScope, createDefaultFlow(), ToolbarViewData(null))
    }

    // Starts from null, meaning nothing has loaded yet; a repository error becomes an Error state
    // whose message is empty when the exception carries none.
    val projectsState: StateFlow<ViewState<ProjectsViewData>> by lazy {
      stateFlowOf(
          null,
          projectRepository.observeProjects()
              .map<_, ViewState<ProjectsViewData>> {
                ViewState.Success(viewDataMapper.toViewData(it))
              }
              .catch { emit(ViewState.Error(it.message.orEmpty())) },
          viewModelScope,
          createDefaultFlow(),
      )
    }
  }

  public val events = eventChannel<ProjectsEvent>()
}
