/*
 * For one tag, each invocation builds a distinct flow of the prompts stored under that tag and
 * collects it into the downstream collector through TaggedPromptsCollector.
 */
package app.tags.flow

import app.card.PromptsForTagFlow
import app.activity.Prompt
import identifiers.Identifier
import app.theme.FlowUtils
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

class TaggedPromptsFlatMapLambda(
    private val repository: TagsRepository,
    private val tagId: Identifier<Tag, UUID>,
) : FlatMapLambda<Prompt> {
    override suspend operator fun invoke(
        downstream: FlowCollector<List<Prompt>>,
        value: Boolean,
    ) {
        // The tag id value is cast to UUID for the lookup, so a value of another type throws here.
        val prompts = FlowUtils.distinctFlow(
            PromptsForTagFlow(repository.promptRepository.observePromptsByLabel(tagId.value as UUID))
        )
        FlowUtils.checkCollector(downstream)
        prompts.collect(TaggedPromptsCollector(downstream, repository.taggedPromptModels))
    }
}
