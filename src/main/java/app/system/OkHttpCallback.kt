/*
 * Links an OkHttp asynchronous call to a suspended coroutine. A response resumes the continuation
 * with that response, and a failure resumes it with the exception unless the call was already
 * cancelled. Invoked as a function with a cause, the object cancels the call.
 */
package app.system

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.k_2
import kotlinx.coroutines.l_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class OkHttpCallback(
    @JvmField val call: Call,
    continuation: l_2<Response>
) : Callback, (Throwable?) -> Unit {

    @JvmField
    val continuation: k_2<Response> = continuation

    override fun onFailure(call: Call, e: IOException) {
        // Don't resume if the call was cancelled.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e);
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The response is handed on without being closed here.
        continuation.resume(response);
    }

    /**
     * The cause is not used; any error thrown by cancel is swallowed, so this handler never
     * throws.
     */
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel();
        } catch (ignored: Throwable) {}
    }
}
