package com.brivotor.app.tags.ui.creation

import app.clicks.SuspendBlock
import app.tags.flow.Tag
import identifiers.Identifier
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The tag screen's delete click as the coroutine the Java click listener launches in the view
 * model's scope: it handles the delete of [tagId] as [TagCreationViewModel.Inputs.onDeleteClicked]
 * does (looks the tag's details up, then asks to confirm). [completion] is launch's to give.
 */
class DeleteClickedAction(
    private val viewModel: TagCreationViewModel,
    private val tagId: Identifier<Tag, UUID>,
    private val inputs: TagCreationViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        inputs.onDeleteClicked(tagId)
    }
}
