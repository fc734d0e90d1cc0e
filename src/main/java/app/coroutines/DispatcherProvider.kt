package app.coroutines

import kotlinx.coroutines.scheduling.b_2
import kotlinx.coroutines.scheduling.c_2
import kotlinx.coroutines.t1_2

/**
 * A provider for CoroutineDispatchers
 */
interface DispatcherProvider {

    /** The dispatcher for work on the main thread. */
    val mainDispatcher: t1_2

    /** The dispatcher for general background work. */
    val defaultDispatcher: b_2

    /** The dispatcher for input/output work. */
    val ioDispatcher: c_2
}
