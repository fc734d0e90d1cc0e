/*
 * Suspend function object that syncs the ASSIGNED_TO_ME prompt group through the view model's
 * statistics repository.
 */
package com.brivotor.app.assignedtome.ui

import app.activity.ListFilterType

internal class SyncAssignedToMeLambda(
    private val viewModel: AssignedToMeViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.statisticsRepository.syncPromptsGroup(ListFilterType.ASSIGNED_TO_ME)
    }
}
