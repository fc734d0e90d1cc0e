/*
 * Builds the organization edit screen's connection state. It watches the view model's pending
 * configuration, skipping nulls, and for each one observes the matching connection through
 * ConnectionStateFlatMapContinuation. A failure is logged, not thrown, and ends the stream. The
 * non-null results are kept as state in viewModelScope, so the collection stops when the view
 * model is cleared.
 */
package connectionedit

import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import app.theme.FlowUtils
import com.brivotor.app.connectiondetail.ui.edit.organization.ConnectionEditViewModel as OrganizationConnectionEditViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.StateFlow
import app.connections.model.OrganizationConnectionWithRelationships

class OrganizationConnectionStateFunction(
    private val organizationViewModel: OrganizationConnectionEditViewModel
) : () -> StateFlow<OrganizationConnectionWithRelationships?> {

    override fun invoke(): StateFlow<OrganizationConnectionWithRelationships?> {
        // Nothing is looked up until a configuration exists, and each new configuration goes
        // through the FlowUtils transform to start a new observation.
        val connectionFlow = FlowUtils.transformLatest(organizationViewModel.pendingConnection.filterNotNull()) {
            ConnectionStateFlatMapContinuation(organizationViewModel)(this, it)
        }
        // Errors from the observed connection are logged instead of being rethrown
        val caughtFlow = connectionFlow.catch { error ->
            ConnectionStateErrorHandler()(this, error)
        }
        // The filterNotNull here drops missing connections, so the state keeps the last connection
        // found instead of falling back to null.
        return FlowUtils.stateIn(
            caughtFlow.filterNotNull(),
            organizationViewModel.viewModelScope,
            createDefaultFlow(),
            null
        )
    }
}
