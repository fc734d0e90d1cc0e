package com.brivotor.app.pelteren.ui.comments.edit

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The edit-comment toolbar's save item as the coroutine the Java toolbar listener
 * (app/connectiondetail/MultiActionListener) launches (`new SaveCommentEditCoroutine(viewModel, text, configuration,
 * inputs, null)`, after it set the saving flag): sends [text] as the comment's edit ([saveCommentEditCoroutine]).
 */
class SaveCommentEditCoroutine(
    private val viewModel: EditCommentViewModel,
    private val text: String,
    private val configuration: EditCommentViewModel.Configuration,
    @Suppress("UNUSED_PARAMETER") inputs: EditCommentViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        viewModel.saveCommentEditCoroutine(text, configuration)
    }
}
