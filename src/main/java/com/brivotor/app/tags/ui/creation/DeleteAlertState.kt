package com.brivotor.app.tags.ui.creation

/**
 * What the delete confirmation rests on: whether a request is running, the pending message and
 * the screen's configuration.
 */
data class DeleteAlertState(
    val isLoading: Boolean,
    val alert: String?,
    val configuration: TagCreationViewModel.Configuration,
)
