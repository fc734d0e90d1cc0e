package app.theme

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Flow operators under the shortened name their callers import. */
object c0_2 {
    /** The flow without repeats of the same value in a row (coroutines' distinctUntilChanged). */
    @JvmStatic
    fun <T> u(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
