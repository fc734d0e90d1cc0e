package app.theme

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The flow itself (a DAO's query flow is collected as it is); the extension form of FlowUtils.toFlow. */
fun <T> Flow<T>.toFlow(): Flow<T> = this

/** The flow without consecutive repeats (distinctUntilChanged, under the name its callers use). */
fun <T> Flow<T>.distinct(): Flow<T> = distinctUntilChanged()
