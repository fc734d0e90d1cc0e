/*
 * Packages a prompt's unpin request as a function value that, given a PromptApi, returns the
 * prompt itself rather than a comment update.
 */
package app.pelteren.actions

import app.activity.Prompt
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import com.brivotor.app.network.ResultRemoteDto
import identifiers.Identifier
import java.util.UUID
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto

class UnpinPromptAction(private val promptId: Identifier<Prompt, UUID>) :
    suspend (PromptApi) -> ResultRemoteDto<PromptRemoteDto> {
    /**
     * Nothing is sent until invoked; the id goes through i0_2.c and the result is returned
     * unchanged.
     */
    override suspend operator fun invoke(receiver: PromptApi): ResultRemoteDto<PromptRemoteDto> {
        return receiver.unpin(i0_2.c(promptId))
    }
}
