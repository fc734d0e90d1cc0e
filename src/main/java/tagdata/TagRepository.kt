package tagdata

import app.tags.flow.Tag
import kotlinx.coroutines.flow.Flow

/** The tags, under the name the connection prompts filters take them by. */
typealias TagRepository = app.tags.flow.TagsRepository

/** The tags as stored, again whenever they change. */
fun TagRepository.tagUpdates(): Flow<List<Tag>> = observeTags()
