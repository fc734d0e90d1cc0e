/*
 * Routes alert ids: this handler consumes keys that isPermissionAlertKey accepts, and every other
 * id goes to onOtherAlert.
 */
package d7

import androidx.compose.runtime.MutableState
import com.brivotor.app.connectioncreation.ui.person.isPermissionAlertKey
import com.brivotor.libraries.permissions.api.PermissionState
import app.alert.AlertViewData

class ContactsAlertHandler(
    private val permissions: PermissionState,
    private val alertState: MutableState<AlertViewData?>,
    private val onOtherAlert: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(alertId: String) {
        when {
            alertId.isPermissionAlertKey() -> {
                permissions.onAlertHandled()
                // Only the rationale alert asks for the permission again; other permission alerts
                // are just dismissed.
                if (alertId == "READ_CONTACTS_PERMISSION_RATIONALE") {
                    permissions.launchPermissionRequest()
                }
                // Clearing the state hides the alert for every permission key.
                alertState.value = null
            }
            else -> onOtherAlert.invoke(alertId)
        }
    }
}
