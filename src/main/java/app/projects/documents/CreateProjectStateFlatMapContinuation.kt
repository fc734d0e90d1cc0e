/*
 * For each configuration it receives, this looks up the project with its relations from the
 * document repository by the configuration's project id. It then forwards every value that flow
 * emits to the given collector, so it runs once per configuration inside a transform.
 */
package app.projects.documents

import app.theme.FlowUtils
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.o0_2

class CreateProjectStateFlatMapContinuation(
    private val viewModel: ProjectDocumentsViewModel
) : suspend (FlowCollector<Any?>, ProjectDocumentsViewModel.Configuration) -> Unit {
    override suspend fun invoke(
        flowCollector: FlowCollector<Any?>,
        configuration: ProjectDocumentsViewModel.Configuration
    ) {
        val sourceFlow = viewModel.documentRepository.projectWithRelationsFlow(
            configuration.projectId
        )

        FlowUtils.ensureActive(flowCollector)
        sourceFlow.collect(o0_2.a(flowCollector))
    }
}
