package app.card

import app.dto.PromptJoinedLocalDto
import kotlinx.coroutines.flow.Flow

abstract class PromptsDao {

    /**
     * Each emitted list may hold null entries; the flow wrappers in this package drop them before
     * consumers see the list.
     */
    abstract fun promptsInGroupStream(): Flow<List<PromptJoinedLocalDto?>>

    abstract suspend fun insertPrompts(prompts: ArrayList<PromptJoinedLocalDto>)

    abstract fun promptsForTagStream(tag: String): Flow<List<PromptJoinedLocalDto?>>

}
