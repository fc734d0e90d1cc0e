/*
 * Saves a single ViewOrder move locally; runCatching catches any exception and logs it as a
 * connectivity error instead of rethrowing it.
 */
package com.brivotor.app.assignedtome.ui

import app.logging.AppLogger
import app.util.logConnectivityError
import app.view.ViewOrder

internal object PromptCellMovedCoroutine {

    suspend fun AssignedToMeViewModel.invoke(move: ViewOrder) {
        move.runCatching { viewConfigurationRepository.saveViewOrder(this@runCatching) }
            .onFailure { AppLogger.logger.logConnectivityError(it) { "Failed to update local Assigned to Me view order" } }
    }
}
