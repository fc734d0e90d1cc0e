package com.brivotor.app.tags.ui.creation

import app.clicks.SuspendCall
import app.tags.flow.Tag
import identifiers.Identifier
import java.util.UUID
import kotlin.coroutines.Continuation

/**
 * The tag screen's delete click as the coroutine the Java click listener launches in the view
 * model's scope: it handles the delete of [tagId] as [TagCreationViewModel.Inputs.onDeleteClicked]
 * does (looks the tag's details up, then asks to confirm). [completion] is launch's to give.
 */
class DeleteClickedAction(
    @Suppress("UNUSED_PARAMETER") viewModel: TagCreationViewModel,
    tagId: Identifier<Tag, UUID>,
    inputs: TagCreationViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<TagCreationViewModel.Inputs>(inputs, { onDeleteClicked(tagId) })
