/*
 * Handles alert ids: a key that isPermissionAlertKey accepts marks the alert handled on
 * permissions and clears alertState, and any other id is forwarded to onOtherAlert. Unlike the
 * other alert handlers here, it starts no permission request and opens no settings screen.
 */
package d7

import androidx.compose.runtime.MutableState
import com.brivotor.app.connectioncreation.ui.person.isPermissionAlertKey
import com.brivotor.libraries.permissions.api.PermissionState
import app.alert.AlertViewData

class PermissionAlertHandler(
    private val permissions: PermissionState,
    private val alertState: MutableState<AlertViewData?>,
    private val onOtherAlert: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(alertId: String) {
        when {
            alertId.isPermissionAlertKey() -> {
                permissions.onAlertHandled()
                alertState.value = null
            }
            else -> onOtherAlert.invoke(alertId)
        }
    }
}
