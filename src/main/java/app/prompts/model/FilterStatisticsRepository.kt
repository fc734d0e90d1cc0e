/*
 * Reads prompt and statistic streams from the local store and writes remotely fetched filter
 * statistics into it, so the stream methods and the sync method are linked only through the store.
 */
package app.prompts.model

import app.card.PromptsDao
import app.dto.FilterStatisticLocalDto
import prompts.api.PromptFilterStatisticsApi
import app.theme.FlowUtils

class FilterStatisticsRepository(
    private val remoteApi: PromptFilterStatisticsApi,
    private val localStore: PromptsDao,
) {
    fun catchupStream(): FilterStatisticFlow {
        return FilterStatisticFlow(FlowUtils.distinctUntilChanged(localStore.promptsForTagStream("Catchup")))
    }

    fun observeStatistics(): FilterStatisticsFlow = FilterStatisticsFlow(localStore.promptsInGroupStream())

    suspend fun syncFilterStatistics() {
        // Each remote entry's active_count becomes activeCount, and the whole fetched list goes to
        // the store in one call.
        localStore.insertPrompts(
            remoteApi.fetchFilterStatistics().result.map { remote ->
                FilterStatisticLocalDto(type = remote.type, activeCount = remote.active_count)
            },
        )
    }
}
