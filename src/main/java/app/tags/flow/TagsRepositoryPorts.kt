package app.tags.flow

import app.dto.WritePromptLocalDto
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto

/**
 * What TagsRepository needs from the prompt layer's synchronizer: the participants of fetched
 * prompts stored before the prompts themselves. The graph passes
 * `TaggedPromptParticipants { promptsSynchronizer.saveParticipants(it) }`.
 */
internal fun interface TaggedPromptParticipants {
    suspend fun saveParticipants(prompts: List<PromptRemoteDto>)
}

/**
 * What TagsRepository needs from the prompt layer's remote mapper: fetched prompts turned into the
 * rows the prompt DAO writes. The graph passes `TaggedPromptRows { promptRemoteMapper.mapRemotes(it) }`.
 */
internal fun interface TaggedPromptRows {
    fun mapRemotes(remotes: List<PromptRemoteDto>): List<WritePromptLocalDto>
}
