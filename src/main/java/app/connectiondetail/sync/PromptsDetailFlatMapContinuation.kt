/*
 * Serves as the grouping step of promptsStream. For each mapped prompt list, it asks the
 * repository's promptSource to group that list under the view key, then forwards everything the
 * resulting flow emits to the downstream collector.
 */
package app.connectiondetail.sync

import app.activity.Prompt
import app.theme.FlowUtils
import app.view.ViewItemGroup
import app.view.ViewKey
import kotlinx.coroutines.flow.FlowCollector

class PromptsDetailFlatMapContinuation(
        private val repository: ConnectionDetailRepository,
        private val filter: ViewKey?
){
    suspend operator fun invoke(upstream: FlowCollector<List<ViewItemGroup<Any>>>, trigger: List<Prompt>){
        val flow = repository.promptSource.prepareDataItems(
                filter!!,
                trigger
        )
        FlowUtils.emitAll(
                flow,
                upstream
        )
    }
}
