package app.dispatchers

import app.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Maps each provider method onto the standard kotlinx.coroutines dispatcher of the same role.
 */
internal class AppDispatchers : DispatcherProvider {
    override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
    override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
    override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
