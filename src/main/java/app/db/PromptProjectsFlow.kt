/*
 * Maps each upstream association to its project list.
 */
package app.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptProjectsFlow(
    private val upstream: Flow<ProjectsForPromptAssociationLocalDto?>
) : Flow<List<ProjectReadLocalDto>> {
    // A missing association emits an empty project list.
    override suspend fun collect(collector: FlowCollector<List<ProjectReadLocalDto>>) {
        // Null values still emit, so collectors see an empty list rather than nothing.
        upstream.collect { assoc -> collector.emit(assoc?.projects ?: emptyList()) }
    }
}
