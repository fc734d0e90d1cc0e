package tags

import android.app.Application
import app.di2.AppComponent2
import app.localdata.LocalDataModule
import app.sort.SortSource
import app.staticdata.ViewConfigurationFeed
import app.staticdata.ViewConfigurationRepository
import app.tags.flow.TagType
import app.tags.flow.TaggedPromptParticipants
import app.tags.flow.TaggedPromptRows
import app.tags.flow.TaggedPromptModels
import app.tags.flow.TagsRepository
import com.brivotor.app.tags.model.remote.TagDetailsRemoteDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class TagsRepositoryTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    private val component = AppComponent2(app)
    private val feed = ViewConfigurationFeed(
        ViewConfigurationRepository(component.viewConfigurationCache, LocalDataModule(app, component.moshi), component.remoteApiService, component.applicationScope),
        SortSource(),
    )
    private val repository = TagsRepository(
        component.tagRepository, component.promptsDao2, component.remoteConfigApi, component.syncStatusRepository,
        TaggedPromptParticipants { }, feed, TaggedPromptRows { emptyList() }, TaggedPromptModels { emptyList() },
    )

    @Test
    fun `fetched tags replace the stored ones and keep their type`() = runBlocking {
        val office = TagDetailsRemoteDto(UUID.randomUUID(), "Team", "Office", 3, 1)
        val errands = TagDetailsRemoteDto(UUID.randomUUID(), "Private", "Errands", 2, 2)
        repository.tagsFetched(listOf(office, errands))

        assertEquals(listOf("Office"), repository.observeTags(TagType.TEAM).first().map { it.label })
        assertEquals(listOf("Errands"), repository.observeTags(TagType.PRIVATE).first().map { it.label })

        repository.tagsFetched(listOf(errands))
        assertEquals(listOf("Errands"), repository.observeTags().first().map { it.label })
    }
}
