/*
 * Sets the selected due date on the prompt through the view model's prompt actions and passes that
 * result, with the prompt, to the view model's result handler.
 */
package com.brivotor.app.pelteren.ui

import app.activity.PromptWithDetail
import dates.CalendarDate
import app.prompts.actions.setDueDate

internal class OnDueDateSelectionChangedInnerLambda(
    private val viewModel: PelteRenViewModel,
    private val promptWithDetail: PromptWithDetail,
    private val selectedDate: CalendarDate
) {
    suspend operator fun invoke() {
        viewModel.handleResult(
            result = with(viewModel.promptActions) {
                triggerAction(promptWithDetail.prompt, "set due date") {
                    setDueDate(promptWithDetail.prompt, selectedDate)
                }
            },
            prompt = promptWithDetail.prompt
        )
    }
}
