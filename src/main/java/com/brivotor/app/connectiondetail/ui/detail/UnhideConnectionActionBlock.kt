package com.brivotor.app.connectiondetail.ui.detail

import app.clicks.SuspendCall
import app.connections.model.Connection
import kotlin.coroutines.Continuation

/**
 * The unhide action of the connection detail toolbar, in the form the Java toolbar listener
 * (app/connectiondetail/MultiActionListener) launches it: unhides [connection] (a failure shows a snackbar).
 */
class UnhideConnectionAction(
    viewModel: ConnectionDetailViewModel,
    connection: Connection,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<ConnectionDetailViewModel>(viewModel, { unhideConnection(connection) })
