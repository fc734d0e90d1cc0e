/*
 * Wraps a source flow and re-emits each list of prompt groups without the no-due-date group.
 */
package app.clicks

import app.activity.Prompt
import app.view.GroupId
import app.view.ViewItemGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow transformer that drops the [GroupId.NoDueDate] group from each emitted list
 */
class FilteredPromptsFlow(
    private val source: Flow<List<ViewItemGroup<Prompt>>>
) : Flow<List<ViewItemGroup<Prompt>>> {
    override suspend fun collect(
        collector: FlowCollector<List<ViewItemGroup<Prompt>>>
    ) {
        source.collect { value ->
            collector.emit(
                value.filter {
                    // Filtering keeps the order of the other groups, and emits an empty list
                    // rather than skipping when nothing remains.
                    it.groupId != GroupId.NoDueDate
                }
            )
        }
    }
}
