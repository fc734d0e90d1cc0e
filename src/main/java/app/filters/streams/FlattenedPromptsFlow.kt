/*
 * Adapts a stream of grouped view items into flat prompt lists, one output per upstream emission,
 * keeping every group.
 */
package app.filters.streams

import app.activity.Prompt
import app.view.ViewItemGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collapses all date sections into 1.
 */
class FlattenedPromptsFlow(
    private val upstream: Flow<List<ViewItemGroup<*>>>,
) : Flow<List<Prompt>> {

    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        upstream.collect(FlattenedPromptsCollector(collector))
    }

    class FlattenedPromptsCollector(
        private val downstream: FlowCollector<List<Prompt>>,
    ) : FlowCollector<List<ViewItemGroup<*>>> {

        override suspend fun emit(value: List<ViewItemGroup<*>>) {
            // For example, groups [A: p1, note] and [B: p2] emit [p1, p2]. Empty or prompt-free
            // groups add nothing.
            downstream.emit(value.flatMap { it.allItems.filterIsInstance<Prompt>() })
        }
    }
}
