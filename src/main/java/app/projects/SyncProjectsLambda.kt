/*
 * Syncs many projects concurrently: one async job per identifier is started in the caller's scope,
 * and all are awaited. Results keep request order, and awaitAll throws if any job fails.
 */
package app.projects

import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.UUID

class SyncProjectsLambda(private val repository: ProjectsRepository, private val projectRequests: List<Identifier<Project, UUID>>) { suspend fun sync(scope: CoroutineScope): List<Any?> { val requests = projectRequests.map { request -> scope.async { repository.syncProject(request) } }; return requests.awaitAll() } }
