/*
 * Holds the resume result and state for a suspended markReadIfNeeded call.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel
import kotlin.coroutines.Continuation
import app.coroutines.ContinuationImpl

// Coroutine continuation for marking a prompt as read.
private class MarkReadContinuation(
    private val viewModel: PelteRenViewModel,
    completion: Continuation<Unit>,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The highest bit of state is set before this object is passed back into markReadIfNeeded
        // with a null first argument.
        this.state = this.state or Int.MIN_VALUE
        return viewModel.markReadIfNeeded(null, this)
    }
}
