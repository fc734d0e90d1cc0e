/*
 * Holds the state of the projects list screen. It splits that state into inputs the activity
 * calls, outputs it collects, and an event channel for one-off navigation. Inputs sync projects
 * and then their properties, record and launch project creation, and turn cell clicks into
 * navigation events. Outputs are StateFlows built lazily in viewModelScope, so each is created on
 * first access and then lasts as long as the view model. Stream failures are caught and turned
 * into fallback values instead of ending the flows.
 */
package com.brivotor.app.projects.ui.collection

import app.clicks.OuterRef
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import app.projects.Project
import app.projects.creation.ProjectCreationConfiguration
import app.projects.ui.ProjectsViewData
import app.projects.ui.ToolbarViewData
import app.projects.ui.ViewStateFlow
import app.projects.ui.ProjectsToolbarFlow
import identifiers.Identifier
import java.util.UUID
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.app.projects.ui.creation.ProjectCreationLauncher as CreationRouter
import app.views.ViewState
import app.resources.ContextResourceProvider
import app.projects.ProjectRepository
import events.EventChannelFactory
import app.projects.ui.ProjectCellsDependencies
import app.clicks.StateFlowBridgeKt.stateFlowOf
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.resources2.ResourceProvider
import app.coroutines.createDefaultFlow
import app.prompts.model.FilterStatisticsRepository
import app.network.performSync
import app.user.CurrentUserRepository

internal class ProjectsViewModel(
    private val projectRepository: ProjectRepository,
    private val accountStore: FilterStatisticsRepository,
    internal val currentUserRepository: CurrentUserRepository,
    private val creationRouter: CreationRouter,
    internal val viewDataMapper: ProjectCellsDependencies,
    private val analyticsReporter: UserAnalyticsTracker,
    dispatcherProvider: ContextResourceProvider,
) : ViewModel() {
  internal val dispatcherProvider: ResourceProvider = dispatcherProvider

  @JvmField
  val inputs = Inputs()

  inner class Inputs internal constructor() : OuterRef<ProjectsViewModel>(this@ProjectsViewModel) {
    suspend fun refresh() {
      // The two syncs run in sequence, so the properties sync starts only after the projects sync
      // call returns.
      performSync("projects", projectRepository::syncAllProjects)
      performSync("projectProperties", projectRepository::syncProperties)
    }

    fun onErrorRetryButtonClicked() {
      // This refresh runs in viewModelScope rather than in the activity's STARTED scope, so it is
      // not cancelled when the activity stops.
      viewModelScope.launch { refresh() }
    }

    fun onCreateProjectClicked() {
      analyticsReporter.trackEvent(AnalyticsEvent("addCreateProject_click", mapOf("addedVia" to "projects")))
      creationRouter.launch("projects_createProject", ProjectCreationConfiguration(emptyList()))
    }

    fun onProjectCellClicked(projectId: Identifier<Project, UUID>) {
      events.send(ProjectsEvent.NavigateToProjectDetail(projectId))
    }
  }

  val outputs = Outputs()

  inner class Outputs internal constructor() {
    val viewModel: ProjectsViewModel get() = this@ProjectsViewModel

    val toolbarState: StateFlow<ToolbarViewData> by lazy {
      ProjectsToolbarFlow(accountStore.catchupStream())
          .catch { emit(ToolbarViewData(null)) }
          .stateIn(viewModelScope, createDefaultFlow(), ToolbarViewData(null))
    }

    val projectsState: StateFlow<ViewState<ProjectsViewData>> by lazy {
      stateFlowOf<ProjectsViewData>(
          null,
          ViewStateFlow(projectRepository.observeProjects(), this)
              .catch { emit(ViewState.Error(it.message.orEmpty())) },
          viewModelScope,
          createDefaultFlow(),
      )
    }
  }

  /**
   * This is initialised after inputs, but Inputs reads it only inside onProjectCellClicked, so it
   * is set before any call uses it.
   */
  public val events = EventChannelFactory.create<ProjectsEvent>(this)
}
