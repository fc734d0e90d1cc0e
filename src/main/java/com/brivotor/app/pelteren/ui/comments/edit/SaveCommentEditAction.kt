package com.brivotor.app.pelteren.ui.comments.edit

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The edit-comment toolbar's save item as the coroutine the Java toolbar listener
 * (app/connectiondetail/MultiActionListener) launches (`new SaveCommentEditCoroutine(viewModel, text, configuration,
 * inputs, null)`, after it set the saving flag): sends [text] as the comment's edit ([saveCommentEditCoroutine]).
 */
class SaveCommentEditCoroutine(
    viewModel: EditCommentViewModel,
    text: String,
    configuration: EditCommentViewModel.Configuration,
    @Suppress("UNUSED_PARAMETER") inputs: EditCommentViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<EditCommentViewModel>(viewModel, { saveCommentEditCoroutine(text, configuration) })
