/*
 * This callback takes the DateTime chosen in the pause dialog. It runs pauseSelection for the
 * prompt through performAction, so the result gets the same feedback handling as any other action.
 */
package app.prompts.actions

import app.activity.Prompt
import time.DateTime
import kotlinx.coroutines.launch

internal class PauseSelectionLambda(
    private val coordinator: PromptStatusActionCoordinator,
    private val prompt: Prompt
) : kotlin.Function1<DateTime, kotlin.Unit> {

    override fun invoke(selection: DateTime) {
        // A coroutine is launched because invoke itself cannot suspend.
        coordinator.scope.launch {
            coordinator.performAction({
                coordinator.pauseSelection(prompt, selection)
            }, prompt)
        }
    }
}
