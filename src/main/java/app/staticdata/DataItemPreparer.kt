package app.staticdata

import app.view.ViewItemGroup
import app.view.ViewKey
import kotlinx.coroutines.flow.Flow

interface DataItemPreparer {
    /**
     * Returns the item groups for the given view; the result type is declared here only.
     */
    fun prepareDataItems(viewKey: ViewKey, items: List<Any>): Flow<List<ViewItemGroup<Any>>>
}

/**
 * The prepared groups of a view whose items are all of one type.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> DataItemPreparer.createFlow(viewKey: ViewKey, items: List<T>): Flow<List<ViewItemGroup<T>>> =
    prepareDataItems(viewKey, items) as Flow<List<ViewItemGroup<T>>>
