package app.filters.streams

import app.activity.Prompt
import app.garrerel.model.SmartViewType
import app.theme.FlowUtils
import app.view.ViewKey
import com.brivotor.app.assignedtome.ui.filters.AssignedToMeFiltersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsStreamLambda(private val viewModel: AssignedToMeFiltersViewModel.Outputs) {

    suspend operator fun invoke(
        collector: FlowCollector<List<Prompt>>,
        args: List<Any?>,
    ) {
        val sourceInputs: AssignedToMeFiltersViewModel = viewModel.parent

        // The view state is read once per invocation, so a later change to smartViewIds does not
        // switch the source until invoke runs again.
        val promptsStream: Flow<List<Prompt>> = with(sourceInputs.viewStateFlow.value) {
            when {
                // When smartViewIds contains UPCOMING, the upcoming key is used with no-due-date
                // prompts dropped; any other selection, including none, uses the my-tasks key.
                smartViewIds.contains(SmartViewType.UPCOMING) -> {
                    // The "Upcoming" smart view drops the no-due-date group and
                    // presents the remaining prompts as a flat list.
                    sourceInputs.smartViewRepository
                        .prepareDataItems(ViewKey.UpcomingTasksKey, args.filterNotNull())
                        .let(::FilteredPromptsFlow)
                }

                else -> {
                    // Pull all of the prompts out of their groups into a flat list.
                    sourceInputs.smartViewRepository
                        .prepareDataItems(ViewKey.MyTasksV2Key, args.filterNotNull())
                        .let(::FlattenedPromptsFlow)
                }
            }
        }

        // Emits until promptsStream completes or the caller is cancelled.
        FlowUtils.collectTo(promptsStream, collector)
    }
}
