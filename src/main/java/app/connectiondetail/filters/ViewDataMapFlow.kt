package app.connectiondetail.filters

import app.activity.Prompt
import app.theme.FlowUtils
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream list of Prompt through the view model's tag section builder and emits the result downstream.
 */
class ViewDataMapFlow<T>(
    private val downstream: FlowCollector<List<Any>>,
    private val filtersViewModel: ConnectionPromptsFiltersViewModel,
    private val filterState: ConnectionPromptsFiltersViewModel.Configuration
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // value is expected to be List<Prompt>
        val prompts = value as List<Prompt>
        // A null tag hierarchy passes an empty tag id list; the built section is copied into a
        // list before emitting.
        val items = FlowUtils.toList(filtersViewModel.userRepository.buildTagSection(
            tagIds = filterState.tagHierarchy?.allTagIds2 ?: emptyList(),
            prompts = prompts
        ))
        // Emits exactly once per upstream value, in order.
        downstream.emit(items)
    }
}
