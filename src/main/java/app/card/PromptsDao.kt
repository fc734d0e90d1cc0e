package app.card

import app.dto.FilterStatisticLocalDto
import kotlinx.coroutines.flow.Flow

abstract class PromptsDao {

    /**
     * Each emitted list may hold null entries; the flow wrappers in this package drop them before
     * consumers see the list.
     */
    abstract fun promptsInGroupStream(): Flow<List<FilterStatisticLocalDto>>

    abstract suspend fun insertPrompts(prompts: List<FilterStatisticLocalDto>)

    abstract fun promptsForTagStream(tag: String): Flow<FilterStatisticLocalDto?>

}
