/*
 * Function object that draws a prompt's details as a composable. Each time it is invoked, it
 * passes its stored cell state, action callback, due-date tap callback and modifier to
 * PromptCardViews.PromptDetails.
 */
package app.prompts.cell

import app.prompts.actions.PromptActionType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brivotor.app.prompts.ui.actions.PromptAction
import identifiers.Identifier
import java.util.UUID
import kotlin.jvm.internal.Lambda
import app.activity.Prompt

class PromptsContentLambda(
    private val state: PromptCellViewData,
    private val onAction: (Identifier<Prompt, UUID>, PromptAction) -> Unit,
    private val onDueDateTap: (Identifier<Prompt, UUID>, PromptActionType) -> Unit,
    private val modifier: Modifier,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The composer and changed arguments are not passed on to PromptDetails.
        PromptCardViews.PromptDetails(state, onAction, onDueDateTap, modifier)
    }
}
