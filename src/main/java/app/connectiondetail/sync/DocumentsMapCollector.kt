/*
 * Lets a collector of flat document lists receive grouped lists: each emission is flattened in
 * group order into one new list and passed on, so an empty grouping emits an empty list.
 */
package app.connectiondetail.sync

import app.documents.model.Document
import app.view.ViewItemGroup
import kotlinx.coroutines.flow.FlowCollector

class DocumentsMapCollector(
        private val collector: FlowCollector<List<Document>>
): FlowCollector<List<ViewItemGroup<Document>>>{
    override suspend fun emit(it: List<ViewItemGroup<Document>>) {
        // Flattens the items of every group into a single list
        val list = ArrayList<Document>()
        it.forEach { group ->
            list.addAll(group.allItems)
        }
        collector.emit(list)
    }
}
