/*
 * Exposes the standard kotlinx.coroutines Main, IO and Default dispatchers through
 * DispatcherProvider, so callers can depend on the interface instead.
 */
package app.dispatchers

import app.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class AppDispatchers : DispatcherProvider {
    /**
     * Each getter reads Dispatchers on every access rather than caching a value.
     */
    override val mainDispatcher: MainCoroutineDispatcher get() = Dispatchers.Main
    override val ioDispatcher: CoroutineDispatcher get() = Dispatchers.IO
    override val defaultDispatcher: CoroutineDispatcher get() = Dispatchers.Default
}
