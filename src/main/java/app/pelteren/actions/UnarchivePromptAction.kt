package app.pelteren.actions

import app.activity.Prompt
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import com.brivotor.app.network.ResultRemoteDto
import identifiers.Identifier
import java.util.UUID

/**
 * Suspend function with a PromptApi receiver, so the caller supplies the API and the action holds
 * only the prompt id.
 */
class UnarchivePromptAction(private val promptId: Identifier<Prompt, UUID>) :
    suspend PromptApi.() -> ResultRemoteDto<Unit> {
    override suspend operator fun invoke(receiver: PromptApi): ResultRemoteDto<Unit> {
        return receiver.unarchive(i0_2.c(promptId))
    }
}
