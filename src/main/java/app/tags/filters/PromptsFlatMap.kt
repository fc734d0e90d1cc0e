/*
 * Prepares view item groups for a prompt list under the tags key and forwards every flattened item
 * list to the given collector.
 */
package app.tags.filters

import app.activity.Prompt
import com.brivotor.app.tags.ui.detail.filters.TagDetailFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.view.ViewKey

class PromptsFlatMap(
    private val viewModel: TagDetailFiltersViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<List<*>>,
        it: List<Prompt>,
    ) {
        // The caller only receives item lists, because FlattenCollector flattens the groups before
        // they reach it.
        val itemGroups = viewModel.dataItemPreparer.prepareDataItems(ViewKey.TagsKey, it)
        // Fails fast if the collector is no longer active before collecting
        itemGroups.collect(FlattenCollector(collector))
    }
}
