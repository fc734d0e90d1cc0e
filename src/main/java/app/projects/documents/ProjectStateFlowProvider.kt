/*
 * This builds a project flow held as state. Each configuration emitted by the view model starts a
 * lookup through CreateProjectStateFlatMapContinuation, and a newer configuration replaces the
 * lookup started for the previous one.
 */
package app.projects.documents

import androidx.compose.ui.platform.l4_2
import app.coroutines.createDefaultFlow
import app.theme.FlowUtils
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel
import kotlinx.coroutines.flow.o0_2

class ProjectStateFlowProvider(private val viewModel: ProjectDocumentsViewModel) : Function0<Any> {
    override fun invoke(): Any {
        return FlowUtils.stateIn(
            FlowUtils.transformLatest(o0_2(viewModel.configurationFlow), CreateProjectStateFlatMapContinuation(viewModel)),
            l4_2.m(viewModel),
            createDefaultFlow(),
            null
        )
    }
}
