/*
 * Display state for one compact prompt row, read by PromptCompactCellBinder: cellId becomes the
 * model id, promptId goes to the click and status callbacks, and a null or empty metadataText
 * hides that line.
 */
package app.prompts.cell

import androidx.annotation.DrawableRes
import app.activity.Prompt
import identifiers.Identifier
import app.views.ViewColor
import com.brivotor.app.prompts.ui.actions.PromptAction
import java.util.UUID

data class PromptCompactCellViewData(
    val cellId: UUID,
    @JvmField
    val promptId: Identifier<Prompt, UUID>,
    val prefixLabel: String?,
    val titleText: String,
    @DrawableRes val statusIconRes: Int,
    val statusColor: ViewColor,
    val statusControlActions: List<PromptAction>,
    val metadataText: String?,
    val primaryHighlight: Boolean,
    val showUnreadIndicator: Boolean,
    val canBeReordered: Boolean,
    val isDragHandleVisible: Boolean = false
)
