/*
 * Carries out prompt actions: each public method sends one request through PromptApi, turns the
 * reply into local records, writes them to PromptsDao2 and then refreshes filter statistics. Three
 * helpers take a lambda run with remoteApi as its receiver and differ by reply type. A whole
 * prompt is mapped by PromptRemoteMapper and inserted as one prompt. An update result is mapped by
 * PromptUpdateMapper into records, and a comment update is numbered after the highest stored
 * comment rank. If a request throws, nothing is written locally, except that clearPrompt has
 * already removed its entry and recordEvent never calls the server.
 */
package app.pelteren.actions

import app.time.Clock as t1_2
import app.activity.Prompt
import app.activity.Comment
import app.activity.PromptStatusType
import app.card.PromptsDao2
import app.comment.db.SigningResult
import app.connections.model.Connection
import app.dto.PromptGroupEntryLocalDto
import app.dto.UpdatePromptTemporaryIconStatusLocalDto
import app.network.auth.RequestTimeouts
import app.time.Clock as PlatformContext
import app.pelteren.api.PromptApi
import app.prompts.model.FilterStatisticsRepository
import app.prompts.model.PromptRemoteMapper
import app.user.CurrentUserRepository
import app.model.user.User
import app.tags.flow.Tag
import org.threeten.bp.LocalDate
import identifiers.Identifier
import app.util.logConnectivityError
import com.airbnb.epoxy.i0_2
import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.pelteren.model.remote.AddCommentRemoteDto
import com.brivotor.app.pelteren.model.remote.AssignRemoteDto
import com.brivotor.app.pelteren.model.remote.PromptCommentUpdateRemoteDto
import com.brivotor.app.pelteren.model.remote.PromptUpdateRequestRemoteDto
import com.brivotor.app.pelteren.model.remote.PromptUpdateResultRemoteDto
import com.brivotor.app.pelteren.model.remote.SignRequestRemoteDto
import com.brivotor.app.pelteren.model.remote.TeamVisibilityRequestRemoteDto
import com.brivotor.app.pelteren.model.remote.TitleRequestRemoteDto
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import prompts.keys.PelteRenKeys
import java.util.UUID
import java.util.concurrent.TimeUnit

class PromptActionsRepository(
  val currentUserRepository: CurrentUserRepository,
  private val filterStatisticsSyncer: FilterStatisticsRepository,
  val remoteApi: PromptApi,
  private val localPromptStore: PromptsDao2,
  private val promptMapper: PromptUpdateMapper,
  private val remotePromptMapper: PromptRemoteMapper,
  platformContext: t1_2,
) {

  /**
   * Both import aliases name app.time.Clock, so the constructor argument is kept as is under the
   * second alias.
   */
  val platformContext: PlatformContext = platformContext

  /**
   * Perform an action request when the action returns a mutated {@link PromptRemoteDto}
   */
  suspend fun performActionRequest(
    block: suspend PromptApi.() -> ResultRemoteDto<PromptRemoteDto>
  ) {
    // A throwing request stops here, before the local store or statistics are touched.
    val remotePrompt = remoteApi.block().result
    val localPrompt = remotePromptMapper.mapRemote(remotePrompt)
    localPromptStore.insertPrompt(localPrompt)

    syncFilterStatistics()
  }

  /**
   * The prompt id is needed because the comment update is numbered against that prompt's stored
   * comment ranks.
   */
  suspend fun performCommentActionRequest(
    promptId: Identifier<Prompt, UUID>,
    block: suspend PromptApi.() -> ResultRemoteDto<PromptCommentUpdateRemoteDto>
  ) {
    val promptUpdate = remoteApi.block().result
    applyPromptUpdate(promptId, promptUpdate)
  }

  private suspend fun performUpdateActionRequest(
    block: suspend PromptApi.() -> ResultRemoteDto<PromptUpdateResultRemoteDto>
  ) {
    val remoteResult = remoteApi.block().result
    val localUpdates = promptMapper.mapUpdateResult(remoteResult)
    localPromptStore.insertPromptRecords(localUpdates)
    syncFilterStatistics()
  }

  private suspend fun applyPromptUpdate(
    promptId: Identifier<Prompt, UUID>,
    remoteResult: PromptCommentUpdateRemoteDto
  ) {
    // New comment records continue from the highest stored rank: with a maximum of 4, the mapper
    // numbers from 5.
    val prevVersion = localPromptStore.maxCommentRank(promptId.value)

    val localUpdates = promptMapper.mapCommentUpdate(prevVersion + 1, remoteResult, promptId)
    localPromptStore.insertPromptRecords(localUpdates)

    syncFilterStatistics()
  }

  suspend fun assignPrompt(promptId: Identifier<Prompt, UUID>, assignUserId: Identifier<User, UUID>?) {
    performActionRequest {
      // A null user sends a null assignee.
      assign(i0_2.c(promptId), AssignRemoteDto(assignee = assignUserId?.value))
    }
  }

  suspend fun clearPrompt(promptId: Identifier<Prompt, UUID>) {
    // Always delete the local "catchup" record.
    localPromptStore.deletePromptRecord(
      PromptGroupEntryLocalDto(
        groupName = "catchup",
        promptGuid = promptId.value
      )
    )

    performUpdateActionRequest {
      clear(i0_2.c(promptId))
    }
  }

  /** Replaces the text of the prompt's chat comment [commentId] with [newText]. */
  suspend fun editComment(commentId: Identifier<Comment, UUID>, promptId: Identifier<Prompt, UUID>, newText: String) {
    performCommentActionRequest(promptId) {
      // The continuation is invoked with the PromptApi receiver; the body always has the type
      // "Chat".
      EditChatCommentContinuation(commentId, promptId, AddCommentRemoteDto(text = newText, type = "Chat"))(this)
    }
  }

  /** Renames the prompt. */
  suspend fun setTitle(promptId: Identifier<Prompt, UUID>, title: String) {
    performActionRequest {
      updateTitle(i0_2.c(promptId), TitleRequestRemoteDto(title))
    }
  }

  /** Shows the prompt to the whole team, or to its participants only. */
  suspend fun setTeamVisibility(promptId: Identifier<Prompt, UUID>, isVisibleToTeam: Boolean) {
    performActionRequest {
      updateVisibility(i0_2.c(promptId), TeamVisibilityRequestRemoteDto(isVisibleToTeam))
    }
  }

  /** Reports the prompt read by the current user. */
  suspend fun markAsRead(promptId: Identifier<Prompt, UUID>) {
    performUpdateActionRequest {
      markRead(i0_2.c(promptId))
    }
  }

  /**
   * A null event type writes a null temporary icon status.
   */
  suspend fun recordEvent(promptId: Identifier<Prompt, UUID>, eventType: PromptStatusType?) {
    // Stored locally only; no request is sent
    localPromptStore.updatePromptRecord(
      UpdatePromptTemporaryIconStatusLocalDto(
        guid = promptId.value,
        temporaryIconStatus = eventType?.label
      )
    )
  }

  suspend fun updatePrompt(
    promptId: Identifier<Prompt, UUID>,
    participantIds: List<Identifier<User, UUID>>,
    connectionIds: List<Identifier<Connection, UUID>>,
  ) {
    performActionRequest {
      // Identifiers are sent as their raw UUID values.
      updatePrompt(i0_2.c(promptId), PromptUpdateRequestRemoteDto(
        participants = participantIds.map { it.value },
        related_connections = connectionIds.map { it.value },
      ))
    }
  }

  /** Replaces the prompt's tags with these. */
  suspend fun setTags(promptId: Identifier<Prompt, UUID>, tags: Iterable<Tag>) {
    // The continuation receives this repository and is passed by method reference as the request
    // block.
    performActionRequest(SetTagsContinuation(tags, this, promptId)::invoke)
  }

  /** Sets the prompt's due date to the end of that day; null clears it. */
  suspend fun setDueDate(promptId: Identifier<Prompt, UUID>, dueDate: LocalDate?) {
    performActionRequest(SetDueDateContinuation(dueDate, this, promptId)::invoke)
  }

  suspend fun postNewComment(comment: LocalComment, promptId: Identifier<Prompt, UUID>) {
    // This does the same as performCommentActionRequest but calls addComment directly, building
    // the body from the comment's text and type label.
    applyPromptUpdate(
      promptId,
      remoteApi.addComment(
        i0_2.c(promptId),
        body = AddCommentRemoteDto(
          text = comment.text,
          type = comment.type.label,
        )
      ).result
    )
  }

  /**
   * Sign a prompt and store the resulting update locally. Returns the signing job's type and identifier.
   */
  suspend fun sign(promptId: Identifier<Prompt, UUID>, signature: SignRequestRemoteDto): SigningResult {
    val url = i0_2.c(promptId)
    // Signing alone uses one-minute connection and read timeouts.
    val timeouts = RequestTimeouts(
      connection = 1 to TimeUnit.MINUTES,
      read = 1 to TimeUnit.MINUTES,
    )
    val remote = remoteApi.signPrompt(url, signature, timeouts)

    // Only the meta part of the signing reply is wrapped into an update result and mapped like
    // other updates.
    val localUpdates = promptMapper.mapUpdateResult(PromptUpdateResultRemoteDto(remote.result.meta))
    localPromptStore.insertPromptRecords(localUpdates)
    syncFilterStatistics()

    // The job type and job id each stay null when the reply leaves them null.
    return SigningResult(
      jobType = remote.result.job_type?.let { SigningResult.JobType.labelLookup[it] },
      jobId = remote.result.job_id?.let { Identifier(it) }
    )
  }

  private suspend fun syncFilterStatistics() {
    // A failed statistics sync is logged under pelteRenKey and not rethrown, so the action's local
    // writes stand and the caller sees success.
    runCatching { filterStatisticsSyncer.syncFilterStatistics() }
      .onFailure {
        logConnectivityError(PelteRenKeys.pelteRenKey, it) {
          "Syncing filter statistics failed"
        }
      }
  }
}
