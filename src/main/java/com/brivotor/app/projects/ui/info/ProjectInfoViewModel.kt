/*
 * Exposes the project info screen's state as a StateFlow that merges a stream of project details
 * with at most one pending one-shot event. Inputs write into eventFlow. Outputs combines the
 * latest non-null detail with the current event and builds the presentation data, fetching related
 * connections on each rebuild. The selected project lives in detailFlowSource and supplies the id
 * for edit events. An event stays part of every emitted state until the UI passes it back to
 * consumeEvent.
 */
package com.brivotor.app.projects.ui.info

import app.logging3.error
import app.logging3.isEnabled
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.analytics2.UserAnalyticsTracker
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.connections.model.ConnectionsRepository
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.coroutines.createDefaultFlow
import identifiers.Identifier
import app.list.ListItemHelper
import app.logging3.LogLevel
import app.projects.ConnectionRef
import app.projects.Project
import app.projects.ProjectPropertyIdSelector
import app.projects.ProjectPropertyNameSelector
import app.projects.ProjectRepository
import app.projects.ProjectWithDetail
import app.projects.log.ProjectsLog
import app.resources2.ResourceProvider
import app.time.DateTimeFormatters
import projects.ui.info.ProjectInfoDependencies
import projects.ui.info.ProjectInfoViewData
import projects.ui.info.ProjectPropertyViewData
import projects.ui.info.ProjectRelationViewData
import projects.ui.info.ProjectStreamFactory
import app.views.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import java.util.UUID

internal class ProjectInfoViewModel(
    internal val projectRepository: ProjectRepository,
    private val connectionRepository: ConnectionsRepository,
    private val analyticsReporter: UserAnalyticsTracker,
    private val stateMapper: ProjectInfoDependencies,
    private val resources: ResourceProvider
) : ViewModel() {
    data class Configuration(val projectId: Identifier<Project, UUID>)

    val inputs = Inputs()
    val outputs = Outputs()

    /**
     * Holds the selected configuration and is null until one is set.
     */
    internal val detailFlowSource =
        MutableStateFlow<Configuration?>(value = null)
    /**
     * The factory receives this view model. It is only created when Outputs.viewState is first
     * built.
     */
    private val projectDetailFlow =
        lazy(ProjectStreamFactory(this))

    /**
     * Holds at most one pending event, which is copied into each presented state until it is
     * cleared.
     */
    private val eventFlow = MutableStateFlow<ProjectInfoEvent?>(value = null)

    inner class Inputs {
        fun consumeEvent(event: ProjectInfoEvent) {
            // The event is cleared only if it is still the one the UI handled, so a newer event
            // set in between is not lost.
            eventFlow.compareAndSet(event, null)
        }

        fun onEditProjectClicked() {
            // If no configuration has been set yet, the click does nothing.
            detailFlowSource.value?.let { eventFlow.value = ProjectInfoEvent.LaunchEdit(it.projectId) }
        }
    }

    inner class Outputs {
        val state: StateFlow<ViewState<ProjectInfoViewData>> get() = viewState.value

        /**
         * The flow is lazy, so neither the detail stream nor the combined flow exists until state
         * is first read.
         */
        val viewState: Lazy<StateFlow<ViewState<ProjectInfoViewData>>> = lazy {
            // Each change to the detail or the event produces a new state. Null details are
            // filtered out, so nothing is presented until a detail arrives.
            stateFlowOf<ProjectInfoViewData>(
                null,
                combine(
                    projectDetailFlow.value
                        .filterNotNull(),
                    eventFlow,
                    ::presentingState
                ).catch {
                    // The catch also covers exceptions thrown inside presentingState, because the
                    // combine transform runs upstream of it.
                    if (ProjectsLog.log.isEnabled(LogLevel.ERROR)) {
                        ProjectsLog.log.error(
                            it
                        ) { "Failed to load project" }
                    }

                    // A failed load is shown as an error state instead of ending the flow
                    emit(
                        ViewState.Error(
                            message = resources.getString(R.string.project_detail_error_message_load_issues)
                        )
                    )
                },
                viewModelScope,
                createDefaultFlow()
            )
        }

        /**
         * Connections are looked up again on every call, so setting or clearing an event also
         * triggers a repository fetch.
         */
        private suspend fun presentingState(
            projectDetail: ProjectWithDetail,
            event: ProjectInfoEvent?
        ): ViewState<ProjectInfoViewData> {
            val connections = connectionRepository.getConnections(
                connectionIds = projectDetail.relatedConnections
            )

            // An empty description is turned into null, so the view treats blank and missing
            // descriptions the same way.
            return ViewState.Presenting(
                ProjectInfoViewData(
                    nameText = projectDetail.project.name,
                    descriptionText = projectDetail.project.description?.ifEmpty { null },
                    createdText = resources.getString(
                        R.string.project_info_created,
                        DateTimeFormatters.date.format(
                            stateMapper.platformServices.zone().let {
                                // The creation instant is converted to the zone from platform
                                // services before it is formatted as a date.
                                projectDetail.project.createdAt.atZone(it)
                            }
                        ),
                        projectDetail.project.createdBy?.let {
                            // The current user is shown with the localized "you" string and anyone
                            // else by display name. A null createdBy falls back to the literal
                            // Unknown.
                            if (it.isCurrentUser) {
                                resources.getString(R.string.user_you)
                            } else {
                                it.displayName
                            }
                        } ?: "Unknown"
                    ),
                    properties = projectDetail.properties
                        .sortedWith(
                            compareBy(
                                ProjectPropertyNameSelector,
                                ProjectPropertyIdSelector
                            )
                        )
                        .mapNotNull {
                            // Properties are first sorted by name, with ties broken by id. A null
                            // value becomes an empty string here and maps to null, so mapNotNull
                            // drops it along with empty values.
                            val value = it.value.orEmpty()
                            if (value.isEmpty()) {
                                null
                            } else {
                                ProjectPropertyViewData(it.id, it.name, value)
                            }
                        },
                    relations = ListItemHelper.sortByPriority(connections)
                        .map {
                            // Organizations and persons get different icons and content
                            // descriptions. Both reference the connection by its key, show its
                            // display name, and keep the order from sortByPriority.
                            when (it) {
                                is OrganizationConnection -> ProjectRelationViewData(
                                    type = ConnectionRef.ConnectionById(it.key),
                                    iconRes = R.drawable.ic_organization,
                                    iconContentDescription = resources.getString(R.string.relation_type_cd_organization),
                                    label = it.displayName
                                )
                                is PersonConnection -> ProjectRelationViewData(
                                    type = ConnectionRef.ConnectionById(it.key),
                                    iconRes = R.drawable.ic_person,
                                    iconContentDescription = resources.getString(R.string.relation_type_cd_person),
                                    label = it.displayName
                                )
                            }
                        },
                    event = event
                )
            )
        }
    }
}
