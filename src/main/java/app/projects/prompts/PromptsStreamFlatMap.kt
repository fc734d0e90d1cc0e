/*
 * For each incoming value, observes a project-settings view under ProjectMessagesTeamV2Key and
 * passes the grouped items on to the given collector as one flat list. PromptsStreamFlatMap starts
 * the observation, and PromptsFlattenCollector does the flattening.
 */
package app.projects.prompts

import app.theme.FlowUtils
import app.view.ProjectMessagesTeamV2Key
import app.view.ViewItemGroup
import com.brivotor.app.projects.ui.prompts.ProjectPromptsViewModel
import kotlinx.coroutines.flow.FlowCollector

class PromptsStreamFlatMap(
    private val viewModel: ProjectPromptsViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<Any?>>,
        value: List<Any?>,
    ) {
        val source = viewModel.projectSettings.observeView(
            ProjectMessagesTeamV2Key,
            value,
        )
        FlowUtils.requireCollector(collector)
        source.collect(PromptsFlattenCollector(collector))
    }
}

class PromptsFlattenCollector(
    private val downstream: FlowCollector<List<Any?>>,
) : FlowCollector<List<ViewItemGroup>> {
    override suspend fun emit(value: List<ViewItemGroup>) {
        // Groups are concatenated in their given order. An empty group list still emits, as an
        // empty list.
        val flattened = ArrayList<Any?>()
        value.forEach { group ->
            flattened.addAll(group.allItems)
        }
        downstream.emit(flattened)
    }
}
