/*
 * Adapts a stream of local comment DTOs into domain CommentWithPrompt values, passing each to the
 * wrapped collector with its prompt rebuilt by PromptRemoteMapper.
 */
package app.prompts.model

import app.activity.CommentWithPrompt
import app.dto.CommentWithPromptLocalDto
import kotlinx.coroutines.flow.FlowCollector

class CommentStreamMapper(
    private val upstream: FlowCollector<CommentWithPrompt?>,
    private val mapper: PromptRemoteMapper,
) : FlowCollector<CommentWithPromptLocalDto?> {
    override suspend fun emit(value: CommentWithPromptLocalDto?) {
        // A null DTO, or one whose comment is null, is passed downstream as null rather than
        // skipped.
        upstream.emit(
            value
                ?.comment
                ?.toDomainComment()
                ?.let {
                    CommentWithPrompt(
                        comment = it,
                        prompt = mapper.buildPrompt(
                            prompt = value.prompt.prompt,
                            participants = value.prompt.participants,
                            cardComment = value.prompt.cardComment,
                            tags = value.prompt.relatedTags,
                        )
                    )
                }
        )
    }

}
