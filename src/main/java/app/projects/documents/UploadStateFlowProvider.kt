/*
 * This builds a documents flow held as state, in the same way as the project flow, but maps each
 * configuration through DocumentsStateFlatMapFlow. A newer configuration replaces the work started
 * for the previous one.
 */
package app.projects.documents

import androidx.compose.ui.platform.l4_2
import app.coroutines.createDefaultFlow
import app.theme.FlowUtils
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel
import kotlinx.coroutines.flow.o0_2

class UploadStateFlowProvider(private val viewModel: ProjectDocumentsViewModel) : Function0<Any> {
    override fun invoke(): Any {
        return FlowUtils.stateIn(
            FlowUtils.transformLatest(o0_2(viewModel.configurationFlow), DocumentsStateFlatMapFlow(viewModel)),
            l4_2.m(viewModel),
            createDefaultFlow(),
            null
        )
    }
}
