/*
 * Adds fixed query parameters and a cache policy chosen from the current network state, then
 * proceeds. If that attempt throws IOException or returns a non-success response, it sends a
 * second, cache-only request that accepts entries up to 365 days stale. The caller therefore gets
 * either the first successful response or the result of the cache-only retry. Exceptions from the
 * retry are not caught.
 */
package app.network.auth

import app.logging3.warn
import app.network.NetworkLog.logger
import app.pelteren.api.RepositoryHolder
import com.airbnb.epoxy.i0_2
import network.connectivity.ConnectionMonitor
import network.connectivity.NetworkState
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.closeQuietly

class CacheInterceptor(
    private val context: RepositoryHolder,
    private val networkStatusMonitor: ConnectionMonitor,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // setQueryParameter replaces any existing values for these names instead of appending to
        // them.
        val url = request.url.newBuilder()
            .setQueryParameter(
                "api_key",
                i0_2.a(
                    context.repository,
                    "AAEBQAwAAAAQAAAAFgAAAFHs/rGLeufjtNvd8n9yDvQT20xZsSAUladknMofseC3Mg7/A27bB2odyDnZOygsV72X",
                ),
            )
            .setQueryParameter(
                "omit_css",
                "true",
            )
            .setQueryParameter(
                "omit_script",
                "1",
            )
            .build()

        val requestUrl = request.newBuilder()
            .url(url)
            .build()

        val networkState = networkStatusMonitor.networkState.value

        // The when is exhaustive over the three states. Unmetered and offline both allow a cached
        // answer up to 2 days stale.
        val cacheControl = when (networkState) {
            NetworkState.State.ONLINE_UNMETERED -> {
                CacheControl.Builder().maxStale(2, TimeUnit.DAYS).build()
            }

            NetworkState.State.ONLINE_METERED -> {
                // Only answer from the cache
                CacheControl.Builder().onlyIfCached().maxStale(365, TimeUnit.DAYS).build()
            }

            NetworkState.State.OFFLINE -> {
                CacheControl.Builder().maxStale(2, TimeUnit.DAYS).build()
            }
        }

        val webRequest = requestUrl
            .newBuilder()
            .cacheControl(cacheControl)
            .build()

        // Only IOException is treated as a connectivity failure; other exceptions propagate to the
        // caller.
        val response = try {
            chain.proceed(webRequest)
        } catch (e: IOException) {
            logger.warn(e) {
                "Link metadata request failed due to connectivity, using stale cache"
            }

            null
        }

        if (response != null && response.isSuccessful) {
            // We were successful
            return response
        }

        // Close the response (if we have one)
        if (response != null) {
            // Closing releases the unsuccessful response before the chain is called a second time.
            response.closeQuietly()
        }

        // For example, on a metered connection with no cached entry, the first call is
        // unsuccessful, and this identical cache-only request is made.
        return chain.proceed(
            webRequest
                .newBuilder()
                .cacheControl(CacheControl.Builder().onlyIfCached().maxStale(365, TimeUnit.DAYS).build())
                .build(),
        )
    }
}
