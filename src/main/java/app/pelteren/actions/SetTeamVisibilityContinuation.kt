/*
 * Sets whether one prompt is visible to the team by sending the visible flag through the given
 * PromptApi.
 */
package app.pelteren.actions

import app.activity.Prompt
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import com.brivotor.app.pelteren.model.remote.TeamVisibilityRequestRemoteDto
import identifiers.Identifier
import java.util.UUID

internal class SetTeamVisibilityContinuation(
    private val promptId: Identifier<Prompt, UUID>,
    private val visible: Boolean,
) {
    /**
     * The flag is wrapped unchanged in TeamVisibilityRequestRemoteDto.
     */
    suspend operator fun invoke(api: PromptApi) =
        api.updateVisibility(i0_2.c(promptId), TeamVisibilityRequestRemoteDto(visible))
}
