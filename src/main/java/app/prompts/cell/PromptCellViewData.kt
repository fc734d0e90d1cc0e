/*
 * Holds what one full prompt card shows. As a data class, equal content makes equal objects, which
 * PromptCellBinder diffs on. The members below re-expose the constructor values under their
 * readers' names.
 */
package app.prompts.cell

import androidx.annotation.DrawableRes
import app.activity.Prompt
import app.avatar.AvatarData
import app.prompts.actions.PromptActionType
import app.views.ViewColor
import com.brivotor.app.prompts.ui.actions.PromptAction
import identifiers.Identifier
import java.util.UUID

/**
 * What a full prompt card shows: built by [PromptMapper.mapPrompt], drawn by the card composables.
 */
data class PromptCellViewData(
    @JvmField
    val id: Identifier<Prompt, UUID>,
    val title: String,
    @DrawableRes val iconRes: Int,
    val statusColor: ViewColor,
    val statusText: String,
    val statusControlActions: List<PromptAction>,
    val auxiliarySubtitle: String?,
    val participantsTitle: String?,
    val correspondant: AvatarData?,
    val isHighlighted: Boolean,
    val comment: String?,
    val actionLabel: ActionButton?,
    val canBeCleared: Boolean,
) {
    /** The card's one action button: its label and the action it triggers. */
    data class ActionButton(val text: String, @JvmField val type: PromptActionType)

    // The names the card composables, the swipe callback and the click handlers read.
    val cellId: Identifier<Prompt, UUID> get() = id
    /**
     * Both cellId and promptId return the same id.
     */
    val promptId: Identifier<Prompt, UUID> get() = id
    val statusIconRes: Int get() = iconRes
    val avatar: AvatarData? get() = correspondant
    val metadataText: String? get() = auxiliarySubtitle
    val participantsText: String? get() = participantsTitle
    val commentText: String? get() = comment
    /**
     * Unlike the getters, action is a stored field, set once from actionLabel at construction, so
     * Java reads it as a plain field.
     */
    @JvmField
    val action: ActionButton? = actionLabel
    val showUnreadIndicator: Boolean get() = isHighlighted
    val canBeSwiped: Boolean get() = canBeCleared
}
