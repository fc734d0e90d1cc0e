/*
 * Cold flow that turns each Connection from upstream into one ToolbarViewData and emits it.
 * Upstream is collected only while this flow is collected.
 */
package app.connectiondetail

import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToolbarViewDataFlow(
    private val upstream: Flow<Connection>,
    private val mapper: ToolbarStateMapper,
) : Flow<ToolbarViewData> {

    override suspend fun collect(collector: FlowCollector<ToolbarViewData>) {
        upstream.collect { connection: Connection ->
            val isCreateActionEnabled = !connection.isPerson
            // Organizations get no hide text. A person who is invited and not archived also gets
            // none. Any other person gets "unhide" if hidden and "hide" if not; for example, an
            // archived, hidden, invited person shows "unhide".
            val hideActionText = when (connection) {
                is OrganizationConnection -> null

                is PersonConnection -> {
                    if (connection.isUserInvited && !connection.isArchived) {
                        null
                    } else {
                        mapper.resourcesReader.run {
                            if (connection.isHidden) {
                                getString(R.string.connection_detail_toolbar_action_unhide)
                            } else {
                                getString(R.string.connection_detail_toolbar_action_hide)
                            }
                        }
                    }
                }
            }
            collector.emit(ToolbarViewData(isCreateActionEnabled, hideActionText))
        }
    }
}
