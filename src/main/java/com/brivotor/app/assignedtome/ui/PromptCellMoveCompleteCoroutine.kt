/*
 * Sends one group's current item order to the remote API through
 * viewConfigurationRepository.syncViewOrder, using the group key and the prompt ids (each passed
 * through i0_2.c) in list order.
 */
package com.brivotor.app.assignedtome.ui

import com.airbnb.epoxy.i0_2
import com.brivotor.app.staticdata.remote.ViewOrderUpdateRemoteDto
import items.PromptListItem
import app.logging.AppLogger
import app.util.logConnectivityError
import app.view.ViewItemGroup

internal object PromptCellMoveCompleteCoroutine {

    suspend fun AssignedToMeViewModel.invoke(viewOrders: ViewItemGroup<PromptListItem>) {
        // runCatching stops a failed sync from reaching the caller; the failure is only logged,
        // and nothing is retried or rolled back here.
        runCatching {
            viewConfigurationRepository.syncViewOrder(
                ViewOrderUpdateRemoteDto(
                    "MyTasksV2",
                    viewOrders.groupId.key,
                    viewOrders.groupItems.map { i0_2.c(it.promptId) }
                )
            )
        }.onFailure {
            AppLogger.logger.logConnectivityError(it) {
                "Failed to sync local Assigned to Me view order to API"
            }
        }
    }
}
