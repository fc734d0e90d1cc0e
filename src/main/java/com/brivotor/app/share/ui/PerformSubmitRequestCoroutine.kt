package com.brivotor.app.share.ui

import app.activity.ItemType
import kotlinx.coroutines.CoroutineScope
import app.obrotia.model.NewPromptRequest

class PerformSubmitRequestCoroutine(
    private val inputs: ShareIncomingViewModel.Inputs,
    private val model: ShareIncomingViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        // Uploading must finish before the prompt is created; any failure in either step goes to
        // the failure handler.
        try {
            inputs.uploadAttachments()
            submit()
            inputs.handleCreateSuccess()
        } catch (error: Throwable) {
            inputs.handleCreateFailure(error)
        } finally {
            // Clears the uploading flag on success, failure and cancellation alike.
            model.isUploading.value = false
        }
    }

    suspend fun submit() {
        model.promptRepository.createPrompt(
            NewPromptRequest(
                type = ItemType.TASK,
                assigneeId = model.currentUser.userId(),
                participantIds = model.participants.map { it.user.id },
                title = model.draftTitle.value ?: "",
                description = inputs.getCommentText(),
                reminder = null,
                connectionIds = model.connections.items.map { it.id.id },
                eventMetaData = emptyMap(),
                privateResourceIds = emptyList(),
                sharedResourceIds = emptyList(),
                visibleToTeam = if (model.currentUser.profile?.isPrivileged == true) false else null
            )
        )
    }
}
