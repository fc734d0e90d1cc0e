/*
 * Fits the catch handler shape of a kotlinx Flow: on a toolbar data error it logs a warning and
 * emits a ToolbarViewData built with null instead of ending the flow.
 */
package com.brivotor.app.projects.ui.collection

import app.logging3.warn
import kotlinx.coroutines.flow.FlowCollector
import app.projects.log.ProjectsLog
import app.projects.ui.ToolbarViewData

internal class ToolbarErrorCollector(
    private val outputs: ProjectsViewModel.Outputs,
) : suspend (FlowCollector<ToolbarViewData>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ToolbarViewData>, error: Throwable) {
        ProjectsLog.log.warn(t = error) { "Error whilst observing toolbar view data" }
        // Emitting here lets collectors keep receiving a toolbar value after the failure, rather
        // than seeing the exception.
        collector.emit(ToolbarViewData(null))
    }
}
