/*
 * Handles alert ids for the permission flow. For keys that isPermissionAlertKey accepts, it marks
 * the alert handled, opens this app's system details settings when the id is
 * READ_CONTACTS_PERMISSION_DENIED, and then clears alertState. Any other id goes to onOtherAlert.
 * The settings launch sits in a try block, so a missing settings activity only logs a warning.
 */
package d7

import app.logging3.log
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.brivotor.app.connectioncreation.ui.person.isPermissionAlertKey
import com.brivotor.libraries.permissions.api.PermissionState
import app.alert.AlertViewData
import app.logging3.LogLevel
import app.connection.logging.ConnectionCreationTags.connectionCreationLogger

class PermissionSettingsAlertHandler(
    private val permissions: PermissionState,
    private val context: Context,
    private val alertState: MutableState<AlertViewData?>,
    private val onOtherAlert: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(alertId: String) {
        when {
            alertId.isPermissionAlertKey() -> {
                permissions.onAlertHandled()
                if (alertId == "READ_CONTACTS_PERMISSION_DENIED") {
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // A package-scheme URI built from this app's package name points the
                        // settings screen at this app.
                        intent.data = Uri.fromParts(
                            "package",
                            context.packageName,
                            null
                        )
                        context.startActivity(intent)
                    } catch (t: ActivityNotFoundException) {
                        val logger = connectionCreationLogger
                        val level = LogLevel.WARN
                        // The level is checked first, so the message and throwable reach the
                        // logger only when WARN is enabled.
                        if (logger.isLoggable(level)) {
                            logger.log(level, t, "No Activity found to launch app system settings")
                        }
                    }
                }
                // This runs whether or not settings opened, so the alert is dismissed even after a
                // caught failure.
                alertState.value = null
            }
            else -> onOtherAlert.invoke(alertId)
        }
    }
}
