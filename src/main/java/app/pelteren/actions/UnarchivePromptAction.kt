/*
 * Packages a prompt's unarchive request as a function value that, given a PromptApi, returns the
 * server's comment update.
 */
package app.pelteren.actions

import app.activity.Prompt
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import com.brivotor.app.network.ResultRemoteDto
import identifiers.Identifier
import java.util.UUID
import com.brivotor.app.pelteren.model.remote.PromptCommentUpdateRemoteDto

class UnarchivePromptAction(private val promptId: Identifier<Prompt, UUID>) :
    suspend (PromptApi) -> ResultRemoteDto<PromptCommentUpdateRemoteDto> {
    /**
     * Nothing is sent until invoked; the id goes through i0_2.c and the API result is returned
     * unchanged.
     */
    override suspend operator fun invoke(receiver: PromptApi): ResultRemoteDto<PromptCommentUpdateRemoteDto> {
        return receiver.unarchive(i0_2.c(promptId))
    }
}
