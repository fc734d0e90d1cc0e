/*
 * This is the first callback given to alertHandler.show with the suggest-complete alert. It
 * ignores its AlertViewData argument and launches suggestComplete through performAction in the
 * coordinator's scope.
 */
package app.prompts.actions

import app.activity.Prompt
import app.alert.AlertViewData
import kotlinx.coroutines.launch

internal class SuggestCompleteAlertLambda(
    private val coordinator: PromptStatusActionCoordinator,
    private val prompt: Prompt
) : kotlin.Function1<AlertViewData, kotlin.Unit> {

    override fun invoke(it: AlertViewData) {
        coordinator.scope.launch {
            coordinator.performAction({
                coordinator.suggestComplete(prompt)
            }, prompt)
        }
    }
}
