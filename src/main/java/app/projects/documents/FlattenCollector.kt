/*
 * Flattens each list of item groups into one list of their items, keeping group order, and emits
 * it downstream; an empty group list yields an empty list.
 */
package app.projects.documents

import app.view.BaseItem
import app.view.ViewItemGroup
import kotlinx.coroutines.flow.FlowCollector

internal class FlattenCollector(private val downstream: FlowCollector<List<BaseItem>>) :
    FlowCollector<List<ViewItemGroup>> {
    override suspend fun emit(value: List<ViewItemGroup>) {
        val newList = mutableListOf<BaseItem>()
        value.forEach {
            newList.addAll(it.allItems)
        }
        downstream.emit(newList)
    }

}
