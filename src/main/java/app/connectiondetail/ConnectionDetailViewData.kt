/*
 * Immutable snapshot of the connection detail screen. The profile-area row reads the avatar, name
 * and subtitle from it, and a null subtitle hides that line.
 */
package app.connectiondetail

import app.system.StatusColor as AvatarViewData
import app.connectiondetail.documents2.DocumentCellViewData
import app.prompts.cell.PromptCellViewData

data class ConnectionDetailViewData(
    val avatar: AvatarViewData,
    val nameText: String,
    val nameSubtitleText: String?,
    val isTeamModeEnabled: Boolean?,
    val contentSubhead: String?,
    val prompts: List<PromptCellViewData>,
    val documents: List<DocumentCellViewData>,
)
