/*
 * Holds one prompt's full state as an immutable record and exposes it through the tagging,
 * filtering, sorting and identity interfaces it implements. Tag lookups read relatedTags, filter
 * lookups read filterTags, and sorting reads sortingProperties. Natural ordering compares by
 * activity time first. Helper methods derive participant, question and scheduled-slot facts from
 * the fields without changing them.
 */
package app.activity

import app.feed.status.ActionState
import app.feed.status.PauseActionState
import app.feed.status.QuestionState
import app.feed.status.ReadState
import identifiers.Identifier
import app.sort.IdentifiableItem
import app.sort.SortableTagged
import app.sort.TagFilterable
import app.tags.flow.Tag
import app.tags2.TaggedEntity
import time.DateTime
import app.time.DateTimeWithOffset
import app.time.UtcOffset
import app.model.user.User
import java.util.UUID
import java.util.concurrent.TimeUnit

data class Prompt(
  val id: Identifier<Prompt, UUID>,
  val type: ItemType,
  val title: String,
  val isAssignee: Boolean,
  val isRecipient: Boolean,
  val isSender: Boolean,
  @JvmField
  val participants: List<Participant>,
  val removedParticipants: List<Participant>,
  val isAssignable: Boolean,
  val hasAction: Boolean,
  val isVisibleToTeam: Boolean,
  val createdAt: DateTime,
  val dueDate: DateTime?,
  val lastActivity: DateTime?,
  val importance: Importance,
  val stackedStatus: StackedStatus,
  val temporaryIconStatus: PromptStatusType?,
  val cardComment: Comment?,
  val quickResponses: NotificationType,
  val archive: ActionState?,
  val attach: ActionState?,
  val cancel: ActionState?,
  val clear: ActionState?,
  val complete: ActionState?,
  val edit: ActionState?,
  val nudge: ActionState?,
  val pause: PauseActionState?,
  val pin: ActionState?,
  val question: QuestionState?,
  val read: ReadState?,
  val seen: ActionState?,
  val sign: ActionState?,
  val suggestComplete: ActionState?,
  val priceAmount: Float?,
  val currency: Currency?,
  val selectedSlotStartTime: DateTime?,
  val selectedSlotOffsetMinutes: Int?,
  val attachmentCount: Int,
  val relatedTags: List<Tag>,
  val filterTags: List<String>,
  override val sortingProperties: Map<String, String>
) : TaggedEntity, TagFilterable, SortableTagged, IdentifiableItem, Comparable<Prompt> {
  
  override val tags: List<String>
    get() = filterTags

  override val tagEntries get() = relatedTags

  /**
   * Orders by lastActivity, or by createdAt when lastActivity is null. Ties are then broken by
   * idString, temporaryIconStatus and type, in that order. compareBy puts a null status before any
   * non-null one.
   */
  override fun compareTo(other: Prompt): Int {
    return compareBy(
      { prompt: Prompt -> prompt.lastActivity ?: prompt.createdAt },
      { prompt: Prompt -> prompt.idString },
      { prompt: Prompt -> prompt.temporaryIconStatus },
      { prompt: Prompt -> prompt.type }
    ).compare(this, other)
  }

  /**
   * Pending participants are dropped first. If none or two or more remain, singleOrNull yields
   * null, so a user comes back only when exactly one non-pending participant is left.
   */
  fun getSoleParticipantId(): User? {
    return participants.filterNot { it.isPending }.singleOrNull()?.participant?.user
  }

  fun hasAssignedParticipant(): Boolean {
    return isAssignee || participants.any { participant -> participant.isAssignee }
  }

  /**
   * A null question counts as false; otherwise the question must be both active and assigned.
   */
  fun hasQuestion(): Boolean {
    return question?.let { it.isActive && it.isAssigned } ?: false
  }

  fun isRecipientOrSender(): Boolean {
    if (isSender) return true
    return isRecipient
  }

  /**
   * An empty list passes, since all is true when there are no elements. A single participant also
   * passes, whatever its kind.
   */
  fun isSoloOrAllNonGroup(): Boolean {
    return participants.all { participant: Participant -> participant.participant is CurrentUserParticipant } ||
      participants.size == 1
  }
  
  override val idString: String
    get() = com.airbnb.epoxy.i0_2.c(id)

  override val item: Any
    get() = this

  val promptId: Identifier<Prompt, UUID>
    get() = id
  
  /**
   * Both slot fields must be set, or the result is null. The offset is stored in minutes and
   * converted to seconds, so 330 minutes becomes 19800 seconds for UtcOffset.
   */
  fun getSelectedSlotRange(): DateTimeWithOffset? {
    val start = selectedSlotStartTime
    val offset = selectedSlotOffsetMinutes
    if (start != null && offset != null) {
      return DateTimeWithOffset.ofInstant(
        start,
        UtcOffset.ofTotalSeconds(TimeUnit.MINUTES.toSeconds(offset.toLong()).toInt())
      )
    }
    return null
  }
}
