package app.projects

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Re-subscribes to all local projects each time [refreshTrigger] emits.
 */
suspend fun ProjectsRepository.projectsStream(): Flow<List<Project>> {
    // flatMapLatest drops the old observeAll subscription whenever refreshTrigger emits, so stale
    // lists stop arriving after a refresh.
    return refreshTrigger.flatMapLatest {
        val localProjects = localDao.observeAll()

        localProjects.asStream().map { localProjects ->
            localProjects.toProjects()
        }
    }
}
