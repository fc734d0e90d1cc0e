/*
 * Pins one prompt through the given PromptApi, passing only its id after conversion by i0_2.c.
 */
package app.pelteren.actions

import app.activity.Prompt
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import identifiers.Identifier
import java.util.UUID

internal class PinPromptContinuation(
    private val promptId: Identifier<Prompt, UUID>,
) {
    suspend operator fun invoke(api: PromptApi) =
        api.pin(i0_2.c(promptId))
}
