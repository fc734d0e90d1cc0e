/*
 * Wraps a prompt flow so that each emitted list is narrowed by the current configuration before it
 * reaches the collector. PromptsStreamFlow only subscribes upstream. PromptsStreamCollector
 * applies the connection filter first, then the tag filter through the outputs' filter store, and
 * emits the result. The configuration is read again on every emission, not captured once at
 * subscription.
 */
package app.projects.prompts

import app.activity.ConnectionParticipant
import app.activity.Prompt
import app.browser.BrowserFilterUtils
import app.flows.PromptFlow
import com.brivotor.app.projects.ui.prompts.ProjectPromptsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsStreamFlow(
    private val upstream: PromptFlow,
    private val outputs: ProjectPromptsViewModel.Outputs,
    private val filterState: ProjectPromptsViewModel.Configuration,
) : Flow<List<Prompt>> {
    override suspend fun collect(collector: FlowCollector<List<Prompt>>) {
        upstream.collect(PromptsStreamCollector(collector, outputs, filterState))
    }

    class PromptsStreamCollector(
        private val downstream: FlowCollector<List<Prompt>>,
        private val outputs: ProjectPromptsViewModel.Outputs,
        private val filterState: ProjectPromptsViewModel.Configuration,
    ) : FlowCollector<List<Prompt>> {
        override suspend fun emit(value: List<Prompt>) {
            var prompts = value
            // A null connectionId skips this step. Prompts with no participants can never match,
            // so they are dropped whenever a connection is selected.
            val connectionId = filterState.connectionId
            if (connectionId != null) {
                // Keep only prompts that include a participant from the selected connection
                prompts = prompts.filter { prompt ->
                    prompt.participants.any { participant ->
                        val user = participant.participant
                        user is ConnectionParticipant && user.connection.id == connectionId
                    }
                }
            }
            val tagHierarchy = filterState.tagHierarchy
            if (tagHierarchy != null) {
                val tagIds = tagHierarchy.allTagIds()
                // An empty tag id set skips tag filtering, so a hierarchy with no tags lets every
                // prompt through.
                if (tagIds.isNotEmpty()) {
                    prompts = BrowserFilterUtils.filter(outputs.filterStore, prompts, tagIds)
                }
            }
            // This emits even when filtering leaves nothing, so the collector receives an empty
            // list rather than no update.
            downstream.emit(prompts)
        }
    }
}
