/*
 * Declares tag storage in terms of the local DTOs: reads come back as Flows, and writes are
 * suspend calls. replaceTags is the only concrete operation, and it clears all tags before
 * inserting the new list. Its body sits in replaceTagsImpl so that an override can run the same
 * two steps inside its own transaction.
 */
package app.model.tag

import java.util.UUID
import kotlinx.coroutines.flow.Flow

abstract class TagRepository {

    abstract fun observeTags(): Flow<List<TagDetailsLocalDto>>

    abstract fun observeTag(tagGuid: UUID): Flow<TagDetailsLocalDto>

    abstract suspend fun upsertTagDetails(tagDetails: TagDetailsLocalDto)

    abstract suspend fun insertTags(tags: List<TagDetailsLocalDto>)

    abstract suspend fun deleteTag(tag: TagDeleteLocalDto)

    abstract suspend fun clearTags()

    abstract suspend fun updateTag(tag: TagLocalDto)

    open suspend fun replaceTags(tags: List<TagDetailsLocalDto>) {
        replaceTagsImpl(this, tags)
    }

    companion object {
        /**
         * The body of [replaceTags], for implementations that run it inside their own transaction.
         */
        @JvmStatic
        suspend fun replaceTagsImpl(repository: TagRepository, tags: List<TagDetailsLocalDto>) = with(repository) {
            // Clearing first means any tag missing from the new list is gone afterwards. If
            // insertTags fails outside a transaction, the store is left empty.
            clearTags()
            insertTags(tags)
        }
    }
}
