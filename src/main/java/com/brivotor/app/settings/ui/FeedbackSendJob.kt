package com.brivotor.app.settings.ui

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The feedback toolbar's send item as the job the Java toolbar listener (app/connectiondetail/MultiActionListener)
 * launches (`new FeedbackSendJob(viewModel, message, inputs, null)`, after it set the sending state): sends
 * [message] as a support ticket the way [FeedbackViewModel.Inputs.onSendClicked] does (SENT on success; back to
 * COMPOSING with an alert on failure).
 */
class FeedbackSendJob(
    @Suppress("UNUSED_PARAMETER") viewModel: FeedbackViewModel,
    message: String,
    inputs: FeedbackViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<FeedbackViewModel.Inputs>(inputs, { onSendClicked(message) })
