/*
 * Drives a hand-written suspend state machine and hands its single outcome, value or exception, to
 * the waiting continuation.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A hand-written suspend state machine: each resumption runs [invokeSuspend]; once it returns a
 * value (not [COROUTINE_SUSPENDED]) or throws, the outcome goes to [completion].
 */
abstract class ContinuationImpl(private val completion: Continuation<*>?) : Continuation<Any?> {
    /**
     * Borrows the context of the continuation it completes, or the empty context when there is
     * none.
     */
    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Result<Any?>): Any?

    override fun resumeWith(result: Result<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val done = completion as Continuation<Any?>?
        val outcome = try {
            invokeSuspend(result)
        } catch (e: Throwable) {
            // The failure goes on and the early return keeps the same outcome from also being
            // delivered as a success.
            done?.resumeWith(Result.failure(e))
            return
        }
        // A suspended step delivers nothing now; a later resumeWith call runs the next step. With
        // no completion, the outcome is dropped.
        if (outcome !== COROUTINE_SUSPENDED) done?.resumeWith(Result.success(outcome))
    }
}
