/*
 * Passes the picked day straight to onDueDateSelected, with no checks of its own.
 */
package com.brivotor.app.pelteren.ui

import dates.CalendarDate

/**
 * Hands the day picked in the due date picker to the prompt detail view model.
 */
class DueDateSelectedFunction(
    private val inputs: PelteRenViewModel.Inputs
) : (CalendarDate) -> Unit {
    override fun invoke(date: CalendarDate) {
        inputs.onDueDateSelected(date)
    }
}
