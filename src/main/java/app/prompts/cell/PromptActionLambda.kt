/*
 * A no-argument function object for a prompt action menu item: invoking it closes the menu, then
 * reports the action together with the cell's prompt id.
 */
package app.prompts.cell

import androidx.compose.runtime.MutableState
import com.brivotor.app.prompts.ui.actions.PromptAction
import identifiers.Identifier
import java.util.UUID
import kotlin.jvm.internal.Lambda
import app.activity.Prompt

class PromptActionLambda(
    private val menuExpanded: MutableState<Boolean>,
    private val onAction: (Identifier<Prompt, UUID>, PromptAction) -> Unit,
    private val viewState: PromptCellViewData,
    private val action: PromptAction,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The menu is closed before the callback runs.
        menuExpanded.value = false
        onAction(viewState.cellId, action)
    }
}
