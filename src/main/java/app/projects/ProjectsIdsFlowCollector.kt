/*
 * Adapts a collector of domain projects: each emitted value is treated as a list of local project
 * records, converted to Projects, then passed downstream.
 */
package app.projects

import app.db.ProjectReadLocalDto
import kotlinx.coroutines.flow.FlowCollector

class ProjectsIdsFlowCollector<T>(private val upstream: FlowCollector<List<Project>>) : FlowCollector<T> { override suspend fun emit(value: T) { upstream.emit((value as List<ProjectReadLocalDto>).map(ProjectReadLocalDto::toDomainProject)) } }
