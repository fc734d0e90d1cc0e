/*
 * Packs an alert, a flag and a prompt callback into a Triple in that order, for positional
 * destructuring.
 */
package com.brivotor.app.projects.ui.creation

import app.alert.AlertViewData

object StreamTupleFactory {
    fun create(
        alert: AlertViewData,
        flag: Boolean,
        prompt: PromptCellClickedFunction
    ): Triple<AlertViewData, Boolean, PromptCellClickedFunction> = Triple(
        first = alert,
        second = flag,
        third = prompt
    )
}
