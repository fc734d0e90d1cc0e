package app.pelteren.actions

import app.activity.Prompt
import identifiers.Identifier
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import java.util.UUID

/**
 * Archives one prompt through the API passed in at call time.
 */
class ArchivePromptAction(
    private val promptId: Identifier<Prompt, UUID>,
) {
    suspend operator fun invoke(api: PromptApi): PromptUpdateResponse =
        api.archive(i0_2.c(promptId))
}
