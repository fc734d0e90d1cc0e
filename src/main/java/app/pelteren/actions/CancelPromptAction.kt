/*
 * Sends a cancel request for one prompt through the given PromptApi, passing the prompt identifier
 * through i0_2.c, and returns the remote result.
 */
package app.pelteren.actions

import app.activity.Prompt
import identifiers.Identifier
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import java.util.UUID
import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.pelteren.model.remote.PromptCommentUpdateRemoteDto

class CancelPromptAction(
    private val promptId: Identifier<Prompt, UUID>,
) {
    suspend operator fun invoke(api: PromptApi): ResultRemoteDto<PromptCommentUpdateRemoteDto> =
        api.cancel(i0_2.c(promptId))
}
