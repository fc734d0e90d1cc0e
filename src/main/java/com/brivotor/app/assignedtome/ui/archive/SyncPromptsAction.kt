/*
 * Syncs the group of prompts for the assigned-to-me archive filter through the view model's prompt
 * repository.
 */
package com.brivotor.app.assignedtome.ui.archive

import app.activity.ListFilterType

internal class SyncPromptsAction(private val inputs: ArchiveViewModel) {
    suspend operator fun invoke() {
        inputs.promptRepository.syncPromptsGroup(ListFilterType.ASSIGNED_TO_ME_ARCHIVE)
    }
}
