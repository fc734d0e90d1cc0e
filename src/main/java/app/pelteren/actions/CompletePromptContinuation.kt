/*
 * Asks the given PromptApi to complete one prompt, attaching a fixed comment.
 */
package app.pelteren.actions

import app.activity.Prompt
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import com.brivotor.app.pelteren.model.remote.AddCommentRemoteDto
import identifiers.Identifier
import java.util.UUID

internal class CompletePromptContinuation(
    private val promptId: Identifier<Prompt, UUID>,
) {
    /**
     * The comment has null as its first field and "Complete" as its text, and promptId goes
     * through i0_2.c first.
     */
    suspend operator fun invoke(api: PromptApi) =
        api.complete(i0_2.c(promptId), AddCommentRemoteDto(
            null, "Complete",
        ))
}
