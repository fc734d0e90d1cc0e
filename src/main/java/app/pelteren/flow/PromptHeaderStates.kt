/*
 * Read-only extension names over Prompt and ActionState fields, declared internal so that only
 * this module sees them. None of them holds state or computes more than one negation or
 * conjunction. isEnabled is true for an action already taken only when canUndo is set.
 */
package app.pelteren.flow

import app.activity.Prompt
import app.feed.status.ActionState

/*
 * The prompt's action states under the names the prompt detail's view state reads.
 */

/** Whether the prompt offers the user any action. */
internal val Prompt.isActionable: Boolean get() = hasAction

/** Whether the user may take on the prompt: it can be assigned and the user is not its assignee. */
internal val Prompt.isClaimable: Boolean get() = isAssignable && !isAssignee

/** Whether someone already took the prompt on. */
internal fun Prompt.isClaimed(): Boolean = hasAssignedParticipant()

/** Whether the user takes part in the prompt (sends or receives it); otherwise it is offered to join. */
internal fun Prompt.isOpen(): Boolean = isRecipientOrSender()

/**
 * completeAction and completeState return the same complete field. The action getters pass a null
 * field through unchanged.
 */
internal val Prompt.completeAction: ActionState? get() = complete
internal val Prompt.completeState: ActionState? get() = complete
internal val Prompt.signAction: ActionState? get() = sign
internal val Prompt.pinAction: ActionState? get() = pin
internal val Prompt.editAction: ActionState? get() = edit

/** The action may be taken now. */
internal val ActionState.isAllowed: Boolean get() = can

/** The action was taken. */
internal val ActionState.isActive: Boolean get() = done

/** The action can still be taken or, once taken, undone. */
internal val ActionState.isEnabled: Boolean get() = !done || canUndo
