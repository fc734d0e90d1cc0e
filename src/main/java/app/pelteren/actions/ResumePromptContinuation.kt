/*
 * Resumes one prompt through the unpause call of the given PromptApi, attaching a fixed comment.
 */
package app.pelteren.actions

import app.activity.Prompt
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import com.brivotor.app.pelteren.model.remote.AddCommentRemoteDto
import identifiers.Identifier
import java.util.UUID

internal class ResumePromptContinuation(
    private val promptId: Identifier<Prompt, UUID>,
) {
    /**
     * The comment has null as its first field and "Unpause" as its text.
     */
    suspend operator fun invoke(api: PromptApi) =
        api.unpause(i0_2.c(promptId), AddCommentRemoteDto(
            null, "Unpause",
        ))
}
