/*
 * Adapts a stream of grouped view items into a stream of flat prompt lists, with one output list
 * per upstream emission. The group whose groupId is NoDueDate is left out.
 */
package app.filters.streams

import app.activity.Prompt
import app.view.GroupId
import app.view.ViewItemGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops the [GroupId.NoDueDate] group and flattens the remaining groups into one list of prompts.
 */
class FilteredPromptsFlow(
    private val upstream: Flow<List<ViewItemGroup<*>>>,
) : Flow<List<Prompt>> {

    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        upstream.collect(FilteredPromptsCollector(collector))
    }

    class FilteredPromptsCollector(
        private val downstream: FlowCollector<List<Prompt>>,
    ) : FlowCollector<List<ViewItemGroup<*>>> {

        /**
         * For example, groups [NoDueDate: p1, Today: p2, note] emit [p2]. Items that are not
         * Prompt are dropped, and the order of groups and items is kept.
         */
        override suspend fun emit(value: List<ViewItemGroup<*>>) {
            downstream.emit(
                value.filterNot { it.groupId == GroupId.NoDueDate }
                    .flatMap { it.allItems.filterIsInstance<Prompt>() },
            )
        }
    }
}
