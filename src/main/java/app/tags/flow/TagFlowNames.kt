/*
 * Gives shorter names to prompt and tag types, and adds thin wrappers over the calls that tag
 * flows make. FlatMapLambda is one step of a latest-value flat map: it receives the downstream
 * collector and a boolean, and collects lists into that collector. mapLocals forwards to
 * buildPrompts, and both observe functions return the same observeTags flow.
 */
package app.tags.flow

import app.activity.Prompt
import app.dto.PromptJoinedLocalDto
import app.model.tag.TagDetailsLocalDto
import app.model.tag.TagRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A stored prompt row joined with its participants, comment and tags. */
typealias PromptLocalDto = PromptJoinedLocalDto

/** A tag in the form the backend sends and takes (id, type label, label). */
typealias TagRemoteDto = com.brivotor.app.tags.model.remote.TagRemoteDto

/**
 * One step of a flatMapLatest over a "synced" signal: collects the lists it stands for into
 * [downstream] (the signal [value] may or may not be read).
 */
interface FlatMapLambda<T> {
    suspend operator fun invoke(downstream: FlowCollector<List<T>>, value: Boolean)
}

/** The stored rows turned into prompts. */
fun TaggedPromptModels.mapLocals(rows: List<PromptJoinedLocalDto>): List<Prompt> = buildPrompts(rows)

/** All stored tags, as they change. */
fun TagRepository.observeAll(): Flow<List<TagDetailsLocalDto>> = observeTags()

/** All stored tags with their prompt counts, as they change. */
fun TagRepository.observeAllTagDetails(): Flow<List<TagDetailsLocalDto>> = observeTags()
