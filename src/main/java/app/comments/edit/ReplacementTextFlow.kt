/*
 * Turns a flow of EditCommentViewModel.Configuration2 values into a flow of their
 * replacementInputText strings. Each upstream value yields exactly one downstream string, in the
 * same order.
 */
package app.comments.edit

import com.brivotor.app.pelteren.ui.comments.edit.EditCommentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ReplacementTextFlow(
    private val upstream: Flow<EditCommentViewModel.Configuration2>
) : Flow<@JvmSuppressWildcards String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each call to collect starts its own collection of upstream, wrapping the caller's
        // collector so that every configuration is mapped as it arrives.
        upstream.collect(ReplacementTextCollector(collector))
    }

    private class ReplacementTextCollector(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<EditCommentViewModel.Configuration2> {
        override suspend fun emit(value: EditCommentViewModel.Configuration2) =
            downstream.emit(value.replacementInputText)
    }
}
