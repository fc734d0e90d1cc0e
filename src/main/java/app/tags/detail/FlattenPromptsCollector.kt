/*
 * Flattens each emitted list of view item groups into one prompt list, keeping group order and
 * item order within groups, and forwards it; an empty group list emits an empty list.
 */
package app.tags.detail

import app.view.ViewItemGroup
import app.activity.Prompt
import kotlinx.coroutines.flow.FlowCollector

class FlattenPromptsCollector(
    private val downstream: FlowCollector<List<Prompt>>
) : FlowCollector<List<ViewItemGroup<Prompt>>> {
    override suspend fun emit(groups: List<ViewItemGroup<Prompt>>) {
        val emitted = kotlin.collections.ArrayList<Prompt>()
        for (group in groups) {
            val cells = group.allItems
            emitted.addAll(cells)
        }
        downstream.emit(emitted)
    }
}
