/*
 * Checks tagsRepository against the app's local tag store. tagsFetched replaces the stored set and
 * keeps each tag's type for observeTags filtering. tagRepository.upsertTagDetails overwrites the
 * details of a stored tag. A prompt mapped and inserted through promptsDao2 carries its tags'
 * labels into the store. Deleting the 'tags' SyncStatus row makes observing fetch the backend's
 * tags.
 */
package tags

import app.model.tag.TagDetailsLocalDto
import app.tags.flow.TagType
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import com.brivotor.app.tags.model.remote.TagDetailsRemoteDto
import com.brivotor.app.tags.model.remote.TagRemoteDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class TagsRepositoryTest {

    private val signedIn = SignedInApp()
    private val repository = signedIn.component.tagsRepository

    @After
    fun stop() = signedIn.stop()

    @Test
    fun `fetched tags replace the stored ones and keep their type`() = runBlocking {
        // The arguments give the id, the type ("Team" or "Private", read back through TagType) and
        // the label; the test does not use the other values.
        val office = TagDetailsRemoteDto(UUID.randomUUID(), "Team", "Office", 3, 1)
        val errands = TagDetailsRemoteDto(UUID.randomUUID(), "Private", "Errands", 2, 2)
        repository.tagsFetched(listOf(office, errands))

        assertEquals(listOf("Office"), repository.observeTags(TagType.TEAM).first().map { it.label })
        assertEquals(listOf("Errands"), repository.observeTags(TagType.PRIVATE).first().map { it.label })

        // The second fetch omits Office, and afterwards only Errands is observed, so a fetch
        // replaces the stored set rather than merging into it.
        repository.tagsFetched(listOf(errands))
        assertEquals(listOf("Errands"), repository.observeTags().first().map { it.label })
    }

    @Test
    fun `upserting a stored tag's details overwrites them`() = runBlocking {
        val errands = TagDetailsRemoteDto(UUID.randomUUID(), "Private", "Errands", 2, 2)
        repository.tagsFetched(listOf(errands))

        // Same id and type, with the new label "Chores".
        signedIn.component.tagRepository.upsertTagDetails(TagDetailsLocalDto(errands.id, "Private", "Chores", 0, 0))
        assertEquals(listOf("Chores"), repository.observeTags().first().map { it.label })
    }

    @Test
    fun `a stored prompt brings the new label of a tag stored before`() = runBlocking {
        val errands = TagDetailsRemoteDto(UUID.randomUUID(), "Private", "Errands", 1, 1)
        repository.tagsFetched(listOf(errands))
        // The task's related tag reuses the stored tag's id with the label "Chores", while the
        // store still holds "Errands".
        val task = signedIn.component.promptMessageService.createTask(
            NewPromptRemoteDto(
                type = "Task", assigned = null, participants = emptyList(), title = "Mow lawn",
                comment = null, comment_id = null, attachments = emptyList(), tickets = emptyMap(),
                related_connections = emptyList(), related_tags = listOf(TagRemoteDto(errands.id, "Private", "Chores")),
                permissions = NewPromptRemoteDto.Permissions(team_visible = true),
            )
        ).result

        // Mapping the backend's answer and inserting it is what brings the new label into the
        // store.
        signedIn.component.promptsDao2.insertPrompt(signedIn.component.promptRemoteMapper.mapRemote(task))
        assertEquals(listOf("Chores"), repository.observeTags().first().map { it.label })
    }

    @Test
    fun `observing tags not yet synced fetches them`() = runBlocking {
        val id = UUID.randomUUID().toString()
        signedIn.standIns.backend.things("tag")[id] = mutableMapOf("id" to id, "type" to "Private", "label" to "Errands")
        // The tag exists only in the backend; removing the sync marker makes observeTags treat
        // tags as not yet synced.
        signedIn.component.remoteDatabase.openHelper.writableDatabase.execSQL("DELETE FROM SyncStatus WHERE identifier = 'tags'")

        // first with isNotEmpty skips the empty emission before the fetch lands; withTimeout fails
        // the test after 10 seconds.
        assertEquals(listOf("Errands"), withTimeout(10_000) { repository.observeTags().first { it.isNotEmpty() } }.map { it.label })
    }
}
