/*
 * Pauses one prompt until a given time by sending a raw request body rather than a typed request
 * object.
 */
package app.pelteren.actions

import app.activity.Prompt
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import time.DateTime
import identifiers.Identifier
import java.util.UUID
import okhttp3.RequestBody.Companion.toRequestBody

internal class PausePromptContinuation(
    private val pausedUntil: DateTime,
    private val repository: PromptActionsRepository,
    private val promptId: Identifier<Prompt, UUID>,
) {
    /**
     * The request goes to repository.remoteApi, and the body is pausedUntil's text form wrapped in
     * double quotes, which makes it a JSON string literal.
     */
    suspend operator fun invoke(api: PromptApi) =
        repository.remoteApi.pause(
            i0_2.c(promptId),
            "\"$pausedUntil\"".toRequestBody(),
        )
}
