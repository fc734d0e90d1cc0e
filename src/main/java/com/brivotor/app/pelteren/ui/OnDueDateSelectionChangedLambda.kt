/*
 * Runs the due-date update inside the view model's withLoading block, building a new inner lambda
 * on each run call.
 */
package com.brivotor.app.pelteren.ui

import app.activity.PromptWithDetail
import dates.CalendarDate

internal class OnDueDateSelectionChangedLambda(
    private val viewModel: PelteRenViewModel,
    private val promptWithDetail: PromptWithDetail,
    private val selectedDate: CalendarDate
) {
    suspend fun run() {
        viewModel.withLoading {
            OnDueDateSelectionChangedInnerLambda(viewModel, promptWithDetail, selectedDate).invoke()
        }
    }
}
