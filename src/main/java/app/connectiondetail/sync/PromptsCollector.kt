package app.connectiondetail.sync

import app.activity.Prompt
import app.view.ViewItemGroup
import kotlinx.coroutines.flow.FlowCollector

class PromptsCollector(
        private val collector: FlowCollector<List<Prompt>>
): FlowCollector<List<ViewItemGroup<Prompt>>>{
    /**
     * Groups are concatenated in order; duplicates across groups are kept.
     */
    override suspend fun emit(it: List<ViewItemGroup<Prompt>>) {
        // Flattens the items of every group into a single list
        val list = ArrayList<Prompt>()
        it.forEach { group ->
            list.addAll(group.allItems)
        }
        collector.emit(list)
    }
}
