/*
 * Adapts suspend code to the plain function object that launch receives. SuspendBlock.invoke wraps
 * a subclass's run in a suspend lambda and starts it with launch's completion, and SuspendCall
 * fixes run to one suspend call on a stored target.
 */
package app.clicks

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body in the form the app's Java click dispatchers hand to `launch`
 * (`BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new XCoroutine(inputs, null))`): a
 * `(CoroutineScope, Continuation) -> Any?` object, the shape a compiled `suspend CoroutineScope.() -> Unit`
 * lambda has. Subclasses are named as the dispatchers construct them and say in [run] what the
 * coroutine does; the second constructor argument of those classes (a completion, always null
 * from the dispatchers) is not used, as launch passes its own completion to [invoke].
 */
abstract class SuspendBlock : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** The coroutine's body, run in the scope launch gives it. */
    protected abstract suspend fun CoroutineScope.run()

    /** Starts [run] in [scope]; returns its result, or the suspended marker while it waits. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // The lambda gives run the suspend function type with a CoroutineScope receiver that
        // startCoroutineUninterceptedOrReturn needs.
        val body: suspend CoroutineScope.() -> Unit = { run() }
        // Starts without a dispatcher, so run executes on the calling thread until it first
        // suspends, and COROUTINE_SUSPENDED is returned then.
        return body.startCoroutineUninterceptedOrReturn(scope, completion)
    }
}

/**
 * A [SuspendBlock] whose body is one suspend [call] on the [target] its dispatcher hands it: the
 * screens' retry and click coroutines (`XClickTask(inputs, null)`, `XRetryCoroutine(inputs, null)`),
 * which differ only in that call, each under the name its dispatcher constructs.
 */
abstract class SuspendCall<T>(private val target: T, private val call: suspend T.() -> Unit) : SuspendBlock() {
    /**
     * The launch scope is not passed on; target alone is the call's receiver.
     */
    final override suspend fun CoroutineScope.run() = target.call()
}
