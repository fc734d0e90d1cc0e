/*
 * Runs the share submission. Attachments are uploaded first, then a task prompt is built from the
 * draft and created, and the inputs are told of success or failure. invoke fits run to the
 * scope-and-continuation function shape. The uploading flag is cleared whatever the outcome.
 */
package com.brivotor.app.share.ui

import app.activity.ItemType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.obrotia.model.NewPromptRequest

class PerformSubmitRequestCoroutine(
    private val inputs: ShareIncomingViewModel.Inputs,
    private val model: ShareIncomingViewModel
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** Runs [run] as the body of the coroutine that the Java toolbar listener (app/callbacks/CallbackAdapter) launches. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run(scope) }.startCoroutineUninterceptedOrReturn(completion)

    suspend fun run(scope: CoroutineScope) {
        // Any throwable from upload or creation, including cancellation, goes to
        // handleCreateFailure, and the success handler is then skipped.
        try {
            inputs.uploadAttachments()
            submit()
            inputs.handleCreateSuccess()
        } catch (error: Throwable) {
            inputs.handleCreateFailure(error)
        } finally {
            // Cleared in finally, so it resets after success, failure or cancellation alike.
            model.isUploading.value = false
        }
    }

    suspend fun submit() {
        model.promptRepository.createPrompt(
            NewPromptRequest(
                type = ItemType.TASK,
                assignee = model.currentUser?.user?.identifier,
                participants = model.participants.map { it.currentUser.user.identifier },
                title = model.draftTitle.value ?: "",
                comment = inputs.getCommentText(),
                seedCommentId = null,
                // The files uploaded just before are attached to the new task.
                documents = model.fileRepository.documents.map { it.id },
                documentTickets = emptyMap(),
                relatedConnections = emptyList(),
                relatedTags = emptyList(),
                isVisibleToTeam = if (model.currentUser?.isPrivileged == true) false else null
            )
        )
    }
}
