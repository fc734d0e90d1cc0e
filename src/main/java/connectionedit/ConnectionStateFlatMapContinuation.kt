/*
 * For one pending edit configuration, looks up the matching organization connection in the
 * repository and forwards all its updates into the given collector.
 */
package connectionedit

import app.theme.FlowUtils
import com.brivotor.app.connectiondetail.ui.edit.organization.ConnectionEditViewModel as OrganizationConnectionEditViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.connections.model.OrganizationConnectionWithRelationships

class ConnectionStateFlatMapContinuation(
    private val organizationViewModel: OrganizationConnectionEditViewModel
) {

    suspend operator fun invoke(
        stateFlow: FlowCollector<OrganizationConnectionWithRelationships?>,
        connectionState: OrganizationConnectionEditViewModel.Configuration
    ) {
        // The lookup uses only the configuration's connectionId.
        val flow = organizationViewModel.connectionRepository.observeOrganization(
            connectionState.connectionId
        )

        // This checks the collector's coroutine is still active before the repository flow is
        // collected.
        FlowUtils.ensureActive(stateFlow)
        // Collecting suspends until the repository flow ends or this coroutine is cancelled, such
        // as when a newer configuration restarts the outer transform.
        flow.collect(stateFlow)
    }
}
