/*
 * Feeds server project lists straight into a ProjectRepository and reads back what it stores, with
 * no screen and no sign-in. The repository is built from the app graph's API, DAO and sync status
 * parts. Connection syncing does nothing and the prompts source is empty, so only the fetched DTOs
 * shape the result.
 */
package projects

import app.projects.ProjectConnectionsSync
import app.projects.ProjectPromptsSource
import app.projects.ProjectRepository
import app.projects.ProjectStatus
import com.brivotor.app.projects.model.remote.ProjectRemoteDto
import identifiers.Identifier
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant
import profile.SignedInApp
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ProjectRepositoryTest {

    /**
     * signIn = false skips sign-in; only the graph is needed.
     */
    private val session = SignedInApp(signIn = false)
    private val component = session.component
    private val repository = ProjectRepository(
        component.projectApi, component.syncDao, ProjectConnectionsSync { }, ProjectPromptsSource { emptyFlow() }, component.syncStatusRepository,
    )

    @After
    fun stop() = session.stop()

    /**
     * Only the id, name, archived and cancelled flags and prompt relations vary; every other field
     * is fixed.
     */
    private fun remote(id: UUID, name: String, archived: Boolean, cancelled: Boolean, prompts: List<UUID>) = ProjectRemoteDto(
        id, name, "", archived, cancelled, UUID.randomUUID(), Instant.parse("2024-03-01T10:15:30Z"),
        ProjectRemoteDto.Relations(emptyList(), emptyList(), prompts.map { ProjectRemoteDto.PromptRelation(it) }), emptyList(),
    )

    @Test
    fun `fetched projects are listed with their status and follow the server on refetch`() = runBlocking {
        val prompt = UUID.randomUUID()
        val office = UUID.randomUUID()
        val garden = UUID.randomUUID()

        repository.projectsFetched(listOf(remote(office, "Office move", false, false, listOf(prompt)), remote(garden, "Garden", false, true, emptyList())))

        // Cancelled maps to CANCELLED and neither flag to ACTIVE; the fetch also records a sync
        // status under projects.
        assertEquals(mapOf("Office move" to ProjectStatus.ACTIVE, "Garden" to ProjectStatus.CANCELLED), repository.observeProjects().first().associate { it.name to it.status })
        assertNotNull(component.syncStatusDataSource.fetchIsSynced("projects"))

        // Archived on the server: the stored project follows the server's answer.
        repository.projectsFetched(listOf(remote(office, "Office move", true, false, emptyList())))

        assertEquals(ProjectStatus.ARCHIVED, repository.findProject(Identifier(office))?.status)
        // Garden was absent from the second fetch yet is still stored, so a refetch updates the
        // projects it carries and keeps the rest: 2 projects, not 1.
        assertEquals(2, repository.observeProjects().first().size)
    }
}
