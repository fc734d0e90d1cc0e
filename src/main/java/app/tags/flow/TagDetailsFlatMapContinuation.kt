/*
 * Collects every tag-details list observed from the repository's local source and passes each list
 * through TagDetailsListCollector to the given collector. It suspends until that source completes.
 */
package app.tags.flow

import app.theme.setLoadingSourceErrorHandler
import app.theme.toCrashReportingFlow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun TagDetailsFlatMapContinuation(
    collector: FlowCollector<List<TagDetails>>,
    upstreamValue: Boolean,
    repository: TagsRepository,
) {
    repository.localSource.observeAllTagDetails()
        .toCrashReportingFlow()
        .apply { collector.setLoadingSourceErrorHandler() }
        .collect(TagDetailsListCollector(collector))
}
