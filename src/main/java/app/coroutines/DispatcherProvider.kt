package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * A provider for CoroutineDispatchers
 */
interface DispatcherProvider {

    /** The dispatcher for work on the main thread. */
    val mainDispatcher: MainCoroutineDispatcher

    /** The dispatcher for general background work. */
    val defaultDispatcher: CoroutineDispatcher

    /** The dispatcher for input/output work. */
    val ioDispatcher: CoroutineDispatcher
}
