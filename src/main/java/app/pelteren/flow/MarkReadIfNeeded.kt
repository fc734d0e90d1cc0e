/*
 * Bridges a suspend lambda to a raw Continuation for callers outside coroutine code.
 */
package app.pelteren.flow

import app.activity.Prompt
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Marks [prompt] (or, with none given, the prompt on screen) read, resuming [continuation] when
 * done: the continuation-passing form of [PelteRenViewModel.markPromptAsRead] that state machines
 * call. Returns the result, or COROUTINE_SUSPENDED while the request runs.
 */
fun PelteRenViewModel.markReadIfNeeded(prompt: Prompt?, continuation: Continuation<Any?>): Any? {
    // The prompt is read when the lambda runs. When none is given and none is on screen, nothing
    // is marked.
    val markRead: suspend () -> Unit = {
        (prompt ?: promptFlow.value?.prompt)?.let { markPromptAsRead(it) }
    }
    // Starts without a dispatcher, so it may return Unit directly.
    return markRead.startCoroutineUninterceptedOrReturn(continuation)
}
