/*
 * Fetches prompts from the remote API and stores them locally through the mapper and DAO. There
 * are three entry points: one prompt by id, a batch by ids, or a whole list group by filter type.
 * Each path first passes participant ids to the connections synchronizer, then maps and inserts
 * the prompts. The single-prompt and group paths then refresh filter statistics, but the batch
 * path does not.
 */
package app.prompts.model

import com.airbnb.epoxy.i0_2
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import com.brivotor.app.prompts.model.remote.dto.PromptsRequestRemoteDto
import app.activity.ListFilterType
import app.activity.Prompt
import app.card.PromptsDao2
import identifiers.Identifier
import app.connections.model.ConnectionsSynchronizer
import app.sync.SyncStatusLocalDto
import app.sync.SyncStatusRepository
import app.user.CurrentUserRepository
import app.widget.AssignedToMeWidgetUpdater
import prompts.api.PromptsApi
import retrofit2.HttpException
import java.util.UUID

class PromptsSynchronizer(
    val promptsRemoteApi: PromptsApi,
    val promptDao: PromptsDao2,
    val mapper: PromptRemoteMapper,
    val currentUserRepository: CurrentUserRepository,
    val participantSyncer: ConnectionsSynchronizer,
    val assignmentApi: SyncStatusRepository,
    val syncStatusReporter: FilterStatisticsRepository,
    val assignedToMeNotifier: AssignedToMeWidgetUpdater,
) {
    suspend fun savePrompt(remoteModel: PromptRemoteDto) {
        val localModel = mapper.mapRemote(remoteModel)
        promptDao.insertPrompt(localModel)
        // The widget is refreshed only when the tags contain exactly "AssignedToMe", and only
        // after the insert.
        if (remoteModel.tags.contains("AssignedToMe")) {
            assignedToMeNotifier.notifyWidgetDataChanged()
        }
    }

    suspend fun savePromptsInGroup(
        type: ListFilterType,
        remotes: List<PromptRemoteDto>,
    ) {
        val local = mapper.mapRemotes(remotes)
        promptDao.insertPromptsForTodo(
            filterType = type,
            todoList = local
        )
        val syncStatusForFilter = type.toFilter()
        // This marks the sync status named after the filter derived from the list type, after
        // the prompts for that filter are stored.
        assignmentApi.dataSource.saveSyncStatus(SyncStatusLocalDto(syncStatusForFilter.name))
        // Only ASSIGNED_TO_ME triggers a widget refresh; ASSIGNED_TO_ME_ARCHIVE does not.
        if (type == ListFilterType.ASSIGNED_TO_ME) {
            assignedToMeNotifier.notifyWidgetDataChanged()
        }
    }

    /**
     * This only fetches and stores nothing. The when has no else branch, so each new
     * ListFilterType value needs a branch here.
     */
    suspend fun sync(type: ListFilterType) =
        when (type) {
            ListFilterType.ALL_NOTES -> promptsRemoteApi.fetchAllNotePrompts().result
            ListFilterType.ALL_ATTACHMENTS -> promptsRemoteApi.fetchAllAttachmentPrompts().result
            ListFilterType.ASSIGNED_TO_ME -> promptsRemoteApi.fetchMyTaskPrompts().result
            ListFilterType.ASSIGNED_TO_ME_ARCHIVE -> promptsRemoteApi.fetchArchivedPrompts().result
            ListFilterType.ASSIGNED_TO_OTHERS -> promptsRemoteApi.fetchAssignedToOthersPrompts().result
            // CATCHUP is the one case whose result wraps the list in a prompts field.
            ListFilterType.CATCHUP -> promptsRemoteApi.fetchCatchup().result.prompts
            ListFilterType.NO_RECENT_ACTIVITY -> promptsRemoteApi.fetchNoRecentActivityPrompts().result
            ListFilterType.UPCOMING -> promptsRemoteApi.fetchUpcomingPrompts().result
        }

    /**
     * Duplicate ids are kept. For example, participants [A, me] and [A, B] give [A, A, B].
     */
    suspend fun saveParticipants(prompts: List<PromptRemoteDto>) {
        val nestedAssignedIds = prompts.map { prompt ->
            prompt.participants.map {
                it.participant_guid
            }.filterNot {
                // When no user id is cached, the comparison is against null, so no participant is
                // filtered out.
                it == currentUserRepository.cachedUserId()?.value
            }.map {
                Identifier<app.connections.model.Connection, UUID>(it)
            }
        }
        val promptParticipantIds = nestedAssignedIds.flatten()
        participantSyncer.removeStaleConnections(ArrayList(promptParticipantIds))
    }

    suspend fun syncPrompt(promptId: Identifier<Prompt, UUID>) {
        val promptMaybe = try {
            promptsRemoteApi.fetchPrompt(i0_2.c(promptId)).result
        } catch (httpException: HttpException) {
            // The prompt no longer exists remotely, so the local copy is dropped.
            if (httpException.code() == 404) {
                promptDao.deletePromptsByIds(listOf(promptId.value))
            }
            // The exception is rethrown for every status code, so nothing is saved after a failed
            // fetch.
            throw httpException
        }

        // Participants are handled before the prompt is inserted, the same order used in the batch
        // and group paths.
        saveParticipants(listOf(promptMaybe))
        savePrompt(promptMaybe)
        syncStatusReporter.syncFilterStatistics()
    }

    suspend fun syncPrompts(prompts: List<Identifier<Prompt, UUID>>) {
        val promptIds = prompts.map { it.value }
        val response = promptsRemoteApi.createPrompts(PromptsRequestRemoteDto(promptIds))
        val remotes = response.result.prompts
        // For example, requesting [1, 2, 3] and receiving [1, 3] deletes only prompt 2.
        val missingIds = promptIds - remotes.map { it.id }.toSet()
        promptDao.deletePromptsByIds(missingIds)
        saveParticipants(remotes)
        val locals = mapper.mapRemotes(remotes)
        // This uses the plain list insert, so no sync status is saved and no widget refresh
        // happens.
        promptDao.insertPromptList(locals)
    }

    suspend fun syncPromptsGroup(type: ListFilterType) {
        // A failed fetch throws here, before any participants or prompts are written.
        val remotes = sync(type)
        saveParticipants(remotes)
        savePromptsInGroup(type, remotes)
        syncStatusReporter.syncFilterStatistics()
    }
}
