package com.brivotor.app.connectiondetail.ui.detail

import app.clicks.SuspendBlock
import app.connections.model.Connection
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The unhide action of the connection detail toolbar, in the form the Java toolbar listener
 * (app/connectiondetail/MultiActionListener) launches it: unhides [connection] (a failure shows a snackbar).
 */
class UnhideConnectionAction(
    private val viewModel: ConnectionDetailViewModel,
    private val connection: Connection,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        viewModel.unhideConnection(connection)
    }
}
