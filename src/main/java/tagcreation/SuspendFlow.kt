package tagcreation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A flow of the one value [block] returns when collected. */
fun <T> flow(block: suspend () -> T): Flow<T> = flow { emit(block()) }
