/*
 * Suspend function object that returns its alert and FiltersClickedFunction arguments together as
 * a Pair, unchanged and without suspending.
 */
package com.brivotor.app.projects.ui.detail

import app.alert.AlertViewData

object PairFactory : suspend (AlertViewData, FiltersClickedFunction) -> Pair<AlertViewData, FiltersClickedFunction> {
    override suspend fun invoke(
        alert: AlertViewData,
        state: FiltersClickedFunction
    ): Pair<AlertViewData, FiltersClickedFunction> {
        return Pair(alert, state)
    }
}
