package app.tags.detail

import app.view.ViewItemGroup
import kotlinx.coroutines.flow.FlowCollector

class FlattenPromptsCollector(
    private val downstream: FlowCollector<List<Any?>>
) : FlowCollector<List<ViewItemGroup>> {
    /**
     * Concatenates the items of all groups in group order; an empty group list emits an empty list
     * rather than nothing.
     */
    override suspend fun emit(groups: List<ViewItemGroup>) {
        val emitted = kotlin.collections.ArrayList<Any?>()
        for (group in groups) {
            val cells = group.allItems
            emitted.addAll(cells)
        }
        downstream.emit(emitted)
    }
}
