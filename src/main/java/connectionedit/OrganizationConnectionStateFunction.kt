package connectionedit

import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import app.theme.FlowUtils
import com.brivotor.app.connectiondetail.ui.edit.organization.OrganizationConnectionEditViewModel
import kotlinx.coroutines.flow.o0_2
import kotlinx.coroutines.flow.s_2

class OrganizationConnectionStateFunction(
    private val organizationViewModel: OrganizationConnectionEditViewModel
) : () -> Any? {

    /**
     * Builds the connection state; a new pending connection cancels observation of the previous
     * one.
     */
    override fun invoke(): Any? {
        val connectionFlow = FlowUtils.transformLatest(o0_2(organizationViewModel.pendingConnection)) {
            ConnectionStateFlatMapContinuation(organizationViewModel)(this, it)
        }
        // Errors from the observed connection are logged instead of being rethrown
        val caughtFlow = s_2(connectionFlow) { error ->
            ConnectionStateErrorHandler()(this, error)
        }
        // The state starts at null until the first value arrives.
        return FlowUtils.stateIn(
            o0_2(caughtFlow),
            organizationViewModel.viewModelScope,
            createDefaultFlow(),
            null
        )
    }
}
