/*
 * Applies the timeouts from a RequestTimeouts tag to the chain before proceeding. Untagged
 * requests and null entries keep the chain's existing timeouts.
 */
package app.network.auth

import okhttp3.Interceptor
import okhttp3.Response

class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        // Each with* call returns a new chain, so reassigning this local carries every override
        // through to proceed.
        var chain = chain
        val request = chain.request()

        val requestTimeouts = request.tag(RequestTimeouts::class.java)
        if (requestTimeouts != null) {
            requestTimeouts.connection?.let { connectTimeout ->
                chain = chain.withConnectTimeout(connectTimeout.first, connectTimeout.second)
            }
            requestTimeouts.read?.let { readTimeout ->
                chain = chain.withReadTimeout(readTimeout.first, readTimeout.second)
            }
            requestTimeouts.write?.let { writeTimeout ->
                chain = chain.withWriteTimeout(writeTimeout.first, writeTimeout.second)
            }
        }

        return chain.proceed(request)
    }
}
