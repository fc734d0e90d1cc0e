package app.theme

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate

/** Flow operators under their shortened name. */
object c0_2 {
    /** `conflate()`: a slow collector gets the latest value, skipping those it had no time for. */
    @JvmStatic
    fun <T> u(flow: Flow<T>): Flow<T> = flow.conflate()
}
