package app.card

import app.dto.PromptJoinedLocalDto
import kotlinx.coroutines.flow.a1_2

abstract class PromptsDao {

    /**
     * Each emitted list may hold null entries; the flow wrappers in this package drop them before
     * consumers see the list.
     */
    abstract fun promptsInGroupStream(): a1_2<List<PromptJoinedLocalDto?>>

    abstract suspend fun insertPrompts(prompts: ArrayList<PromptJoinedLocalDto>)

    abstract fun promptsForTagStream(tag: String): a1_2<List<PromptJoinedLocalDto?>>

}
