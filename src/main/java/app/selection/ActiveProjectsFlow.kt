/*
 * Filters a stream of project lists so that each emitted list keeps only projects that are active
 * or whose id is in the configuration's applied projects. Collecting wraps the downstream
 * collector in ActiveProjectsCollector and collects upstream into it, so filtering runs once per
 * upstream emission and keeps the upstream order.
 */
package app.selection

import com.brivotor.app.obrotia.ui.projects.ProjectSelectionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.projects.Project

class ActiveProjectsFlow(
    val upstream: Flow<List<Project>>,
    val outputs: ProjectSelectionViewModel.Configuration,
) : Flow<List<Project>> {

    class ActiveProjectsCollector(
        val collector: FlowCollector<List<Project>>,
        val outputs: ProjectSelectionViewModel.Configuration,
    ) : FlowCollector<List<Project>> {

        override suspend fun emit(value: List<Project>) {
            val finalProjects = mutableListOf<Project>()

            for (index in value.indices) {
                val project = value[index]

                // Applied projects are checked first, so an applied project stays even when
                // inactive; for example, [A active, B inactive and applied, C inactive] yields [A,
                // B].
                when {
                    project.id in outputs.appliedProjects -> {
                        finalProjects += project
                    }
                    project.isActive -> {
                        finalProjects += project
                    }
                    else -> {
                        // Inactive projects that were not applied are left out
                    }
                }
            }
            collector.emit(finalProjects)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<Project>>) {
        upstream.collect(ActiveProjectsCollector(collector, outputs))
    }
}
