/*
 * Keeps tags and their tagged prompts in step between a remote API and local stores. Writes go to
 * the remote API first, and only its answer is then stored locally, while reads come from local
 * flows. Sync status records mark what has been fetched: TAGS_SYNC_ID for the tag list, and
 * "taggedPrompts-" plus the converted id for one tag's prompts. observeTags reads the tag record
 * to decide whether to fetch before it emits.
 */
package app.tags.flow

import app.card.PromptsDao2
import app.card.PromptsForTagFlow
import app.activity.Prompt
import identifiers.Identifier
import app.model.tag.TagDeleteLocalDto
import app.model.tag.TagDetailsLocalDto
import app.model.tag.TagRepository
import app.tags.flow.TaggedPromptRows as PromptRemoteMapper
import app.tags.flow.TaggedPromptParticipants as PromptsSynchronizer
import app.staticdata.ViewConfigurationFeed
import app.sync.SyncStatusLocalDto
import app.sync.SyncStatusRepository
import app.sync.asFlow
import app.sync.isSynced
import tagapi.RemoteConfigApi
import com.airbnb.epoxy.i0_2
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import com.brivotor.app.tags.model.remote.TagDetailsRemoteDto
import com.brivotor.app.tags.model.remote.TagUpdateRequestRemoteDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.util.UUID

class TagsRepository(
    internal val localSource: TagRepository,
    internal val promptRepository: PromptsDao2,
    private val remoteApi: RemoteConfigApi,
    private val cache: SyncStatusRepository,
    private val promptStore: PromptsSynchronizer,
    viewConfigurationFeed: ViewConfigurationFeed,
    internal val promptMapper: PromptRemoteMapper,
    private val promptModels: TaggedPromptModels,
) {

    /**
     * The new tag is stored from the remote answer, not from the arguments, and its counts start
     * at zero.
     */
    suspend fun createTag(name: String, tagType: TagType): Tag {
        val remoteCreate =
            TagUpdateRequestRemoteDto(label = name, type = tagType.label)

        val remoteResult = remoteApi
            .createTag(remoteCreate)
            .result

        val details = TagDetailsLocalDto(
            tagGuid = remoteResult.id,
            type = remoteResult.type,
            label = remoteResult.label,
            count = 0,
            activeCount = 0
        )
        // The local write runs only after the remote call returns, so a throwing remote call
        // leaves the local store untouched.
        localSource.upsertTagDetails(details)
        return details.toTag(TagType.PRIVATE)
    }

    /**
     * The remote delete comes first, so if it throws, the stored tag is kept.
     */
    suspend fun deleteTag(id: Identifier<Tag, UUID>) {
        remoteApi.deleteTag(i0_2.c(id))
        localSource.deleteTag(
            TagDeleteLocalDto(tagGuid = id.value)
        )
    }

    /**
     * Gives one snapshot, not a stream: firstOrNull takes the first emitted list of stored tags,
     * and orEmpty turns a flow that ends without emitting into an empty list. The filter runs over
     * tags, so duplicate ids never yield a tag twice.
     */
    suspend fun findTags(ids: Iterable<Identifier<Tag, UUID>>) =
        localSource.observeTags()
            .distinctUntilChanged()
            .map { tags -> tags.filter { tag -> ids.any { it.value == tag.tagGuid } } }
            .map { tags -> tags.map { it.toTag(TagType.PRIVATE) } }
            .firstOrNull().orEmpty()


    suspend fun savePrompts(
        id: Identifier<Tag, UUID>,
        prompts: List<PromptRemoteDto>
    ) {
        val entities =
            promptMapper.mapRemotes(prompts)

        // The tag's links are replaced with the mapped rows, and only then is the sync status
        // saved, so the status is written only once the rows are stored.
        promptRepository
            .replacePromptTagLinks(id, entities)

        cache
            .dataSource
            .saveSyncStatus(
                SyncStatusLocalDto(
                    identifier = "taggedPrompts-" + i0_2.c(id)
                )
            )
    }

    suspend fun syncTaggedPrompts(id: Identifier<Tag, UUID>) {
        val prompts = remoteApi
            .fetchTaggedPrompts(
                id = i0_2.c(id)
            )
            .result

        // Participants are saved before the prompts are mapped and linked.
        promptStore.saveParticipants(prompts)

        savePrompts(id, prompts)
    }

    suspend fun syncTags() {
        val tags = remoteApi
            .fetchTags()
            .result
        tagsFetched(tags)
    }

    /**
     * Each remote field is copied as is, with active_count becoming activeCount.
     */
    suspend fun tagsFetched(tags: List<TagDetailsRemoteDto>) {
        val dtos = tags.map { public ->
            TagDetailsLocalDto(
                tagGuid = public.id,
                type = public.type,
                label = public.label,
                count = public.count,
                activeCount = public.active_count
            )
        }
        // replaceTags takes the whole fetched list, and the TAGS_SYNC_ID status is saved only
        // after it.
        localSource.replaceTags(dtos)
        cache
            .dataSource
            .saveSyncStatus(
                SyncStatusLocalDto(TAGS_SYNC_ID)
            )
    }

    /**
     * flatMapLatest restarts the inner flow whenever the synced flag changes. For example, a first
     * subscriber with the flag false runs syncTags, which saves the TAGS_SYNC_ID status. If that
     * turns the flag true, the running inner flow is cancelled and a new one emits the stored tags
     * without syncing again.
     */
    fun observeTags() =
        cache
            .dataSource
            .observeSyncStatus(TAGS_SYNC_ID)
            .asFlow()
            .isSynced()
            .distinctUntilChanged()
            .flatMapLatest {
                flow {
                    // While the tags are not synced, the sync runs before the stored tags are
                    // emitted: emitAll never returns, as the local tags flow does not complete,
                    // so nothing after it would run.
                    if (!it) syncTags()
                    emitAll(localSource.observeTags().map { tags -> tags.map { it.toTag(TagType.PRIVATE) } })
                }
            }


    /**
     * The stored tags of one type, as they change.
     */
    fun observeTags(type: TagType) = observeTags().map { tags -> tags.filter { it.type == type } }

    /**
     * One stored tag, or null while it is not stored (or its type is unknown).
     */
    fun observeTag(id: Identifier<Tag, UUID>): Flow<Tag?> = TagStreamFlow(localSource.observeTag(id.value))

    /**
     * One stored tag with its prompt counts, or null while it is not stored.
     */
    fun observeTagDetails(id: Identifier<Tag, UUID>): Flow<TagDetails?> = TagDetailsFlow(localSource.observeTag(id.value))

    /**
     * All stored tags with their prompt counts, as they change.
     */
    fun tagDetailsStream(): Flow<List<TagDetails>> = flow {
        // Each distinct stored list is handed to TagDetailsListCollector, which emits through this
        // flow's collector.
        localSource.observeTags().distinctUntilChanged().collect(TagDetailsListCollector(this))
    }

    /**
     * The stored prompts linked to a tag, as they change (syncTaggedPrompts fetches them).
     */
    fun observeTaggedPrompts(id: Identifier<Tag, UUID>): Flow<List<Prompt>> =
        PromptsForTagFlow(promptRepository.observePromptsByLabel(id.value)).map { promptModels.buildPrompts(it) }

    /** Turns the stored rows of tagged prompts into prompts. */
    internal val taggedPromptModels: TaggedPromptModels get() = promptModels

    companion object {
        /**
         * The same key is used both when tagsFetched saves the status and when observeTags watches
         * it.
         */
        const val TAGS_SYNC_ID = "tags"
    }

    suspend fun updateTag(
        id: Identifier<Tag, UUID>,
        label: String
    ) {
        // The request sends null as the type, so only the label is given.
        val update =
            TagUpdateRequestRemoteDto(label, null)

        val  afterUpdate = remoteApi
            .updateTag(
                i0_2.c(id),
                update
            )
            .result
            .toTag()

        localSource.updateTag(
            afterUpdate
        )
        // The prompts of the tag are fetched again after the local update, so if that fetch
        // throws, the renamed tag is already stored.
        syncTaggedPrompts(id)
    }
}
