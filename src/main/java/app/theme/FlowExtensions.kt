package app.theme

import kotlinx.coroutines.flow.Flow

/** The flow itself (a DAO's query flow is collected as it is); the extension form of FlowUtils.toFlow. */
fun <T> Flow<T>.toFlow(): Flow<T> = this
