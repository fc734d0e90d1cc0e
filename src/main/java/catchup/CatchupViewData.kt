/*
 * Bundles avatar data, prompt-cell sections and an optional empty-state message for the catch-up
 * list.
 */
package catchup

import app.connection.avatar.ConnectionAvatarViewData
import app.prompts.cell.PromptCell

data class CatchupViewData(
    val avatars: List<ConnectionAvatarViewData>,
    val sections: List<PromptCell>,
    val emptyState: String?,
)
