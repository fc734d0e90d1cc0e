/*
 * Sets one prompt's title through the given PromptApi.
 */
package app.pelteren.actions

import app.activity.Prompt
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import com.brivotor.app.pelteren.model.remote.TitleRequestRemoteDto
import identifiers.Identifier
import java.util.UUID

internal class SetTitleContinuation(
    private val promptId: Identifier<Prompt, UUID>,
    private val title: String,
) {
    /**
     * The title string is sent as is inside TitleRequestRemoteDto, with no trimming or checking at
     * this point.
     */
    suspend operator fun invoke(api: PromptApi) =
        api.updateTitle(i0_2.c(promptId), TitleRequestRemoteDto(title))
}
