/*
 * Sends an edit of one comment on one prompt through the given PromptApi, using a request body the
 * caller has already built.
 */
package app.pelteren.actions

import app.activity.Comment
import app.activity.Prompt
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import com.brivotor.app.pelteren.model.remote.AddCommentRemoteDto
import identifiers.Identifier
import java.util.UUID

internal class EditChatCommentContinuation(
    private val commentId: Identifier<Comment, UUID>,
    private val promptId: Identifier<Prompt, UUID>,
    private val dto: AddCommentRemoteDto,
) {
    /**
     * Both ids pass through i0_2.c, and the comment id comes before the prompt id.
     */
    suspend operator fun invoke(api: PromptApi) =
        api.updateComment(i0_2.c(commentId), i0_2.c(promptId), dto)
}
