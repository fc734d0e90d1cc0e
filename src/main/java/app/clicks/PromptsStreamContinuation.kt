package app.clicks

import app.activity.Prompt
import app.view.ViewItemGroup
import app.view.ViewKey
import app.staticdata.createFlow
import com.brivotor.app.assignedtome.ui.AssignedToMeViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Mapping function that is applied when the upstream stream emits a value, and we want to
 * downstream the values.
 *
 * @param [outputs] The ViewModel outputs where we map the values
 * @param [collector] The flow collector for the downstream section view models
 * @param [upstreamValue] The value emitted from the upstream flow
 */
suspend fun PromptsStreamContinuation(
    outputs: AssignedToMeViewModel.Outputs,
    collector: FlowCollector<List<ViewItemGroup<Prompt>>>,
    upstreamValue: List<Prompt>
) {
    // Upcoming mode uses its own view key and also drops the no-due-date group; otherwise groups
    // pass unfiltered.
    val sections =
        if (outputs.isUpcomingVisible()) {
            FilteredPromptsFlow(
                outputs.viewModel.configRepository.createFlow(
                    viewKey = ViewKey.UpcomingTasksKey,
                    items = upstreamValue
                )
            )
        } else {
            outputs.viewModel.configRepository.createFlow(
                viewKey = ViewKey.MyTasksV2Key,
                items = upstreamValue
            )
        }

    // Suspends until the created flow completes, so a later upstream value waits unless the caller
    // cancels this.
    collector.emitAll(sections)
}
