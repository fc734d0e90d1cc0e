/*
 * Sends a prompt's full tag list in one update request through repository.remoteApi.
 */
package app.pelteren.actions

import app.activity.Prompt
import app.pelteren.api.PromptApi
import app.tags.flow.Tag
import com.airbnb.epoxy.i0_2
import com.brivotor.app.pelteren.model.remote.TagsRequestRemoteDto
import com.brivotor.app.tags.model.remote.TagRemoteDto
import identifiers.Identifier
import java.util.UUID

internal class SetTagsContinuation(
    private val tags: Iterable<Tag>,
    private val repository: PromptActionsRepository,
    private val promptId: Identifier<Prompt, UUID>,
) {
    suspend operator fun invoke(api: PromptApi) =
        repository.remoteApi.updateTags(
            i0_2.c(promptId), TagsRequestRemoteDto(tags.map {
                // Each Tag maps, in order, to its id value, its type's label and its own label. An
                // empty tags list yields an empty list in the request.
                TagRemoteDto(it.tagId.value, it.type.label, it.label)
            })
        )
}
