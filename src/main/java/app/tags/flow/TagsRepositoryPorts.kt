/*
 * Declares single-method interfaces through which tag code reaches prompt functions: storing the
 * participants of fetched prompts, mapping fetched prompts to writable rows, and turning joined
 * stored rows into prompts. Because they are fun interfaces, each can be built from a lambda, as
 * the wiring does.
 */
package app.tags.flow

import app.activity.Prompt
import app.dto.PromptJoinedLocalDto
import app.dto.WritePromptLocalDto
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto

/**
 * What TagsRepository needs from the prompt layer's synchronizer: the participants of fetched
 * prompts stored before the prompts themselves. The graph passes
 * `TaggedPromptParticipants { promptsSynchronizer.saveParticipants(it) }`.
 */
fun interface TaggedPromptParticipants {
    /**
     * Suspending, so it can only be called from a coroutine or another suspending function.
     */
    suspend fun saveParticipants(prompts: List<PromptRemoteDto>)
}

/**
 * What TagsRepository needs from the prompt layer's remote mapper: fetched prompts turned into the
 * rows the prompt DAO writes. The graph passes `TaggedPromptRows { promptRemoteMapper.mapRemotes(it) }`.
 */
fun interface TaggedPromptRows {
    fun mapRemotes(remotes: List<PromptRemoteDto>): List<WritePromptLocalDto>
}

/**
 * What TagsRepository needs to show stored prompts: the joined rows turned into prompts. The graph
 * passes the prompt remote mapper's buildPrompt for each row.
 */
fun interface TaggedPromptModels {
    fun buildPrompts(rows: List<PromptJoinedLocalDto>): List<Prompt>
}
