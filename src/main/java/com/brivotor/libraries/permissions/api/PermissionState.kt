package com.brivotor.libraries.permissions.api

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The runtime permissions the screens ask for, by their manifest names. */
enum class Permission(val manifestName: String) {
    ReadContacts(Manifest.permission.READ_CONTACTS),
}

sealed interface PermissionStatus {
    object Granted : PermissionStatus

    /** shouldShowRationale: the system still lets the app ask again after explaining why. */
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}

/**
 * A permission's status as Compose state; permissionRequested turns true once a request was
 * answered.
 */
class PermissionState internal constructor(
    val permission: Permission,
    private val context: Context,
) {
    var status: PermissionStatus by mutableStateOf(currentStatus())
        private set
    var permissionRequested: Boolean by mutableStateOf(false)
        private set
    internal var launch: (String) -> Unit = {}

    fun launchPermissionRequest() = launch(permission.manifestName)

    /** The alert or picker raised from the last answer was handled: the next one waits for the next answer. */
    fun onAlertHandled() {
        permissionRequested = false
    }

    internal fun onResult() {
        status = currentStatus()
        permissionRequested = true
    }

    private fun currentStatus(): PermissionStatus =
        if (ContextCompat.checkSelfPermission(context, permission.manifestName) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Denied(
                context.findActivity()?.let {
                    ActivityCompat.shouldShowRequestPermissionRationale(it, permission.manifestName)
                } == true
            )
        }

    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

@Composable
fun rememberPermissionState(permission: Permission): PermissionState {
    val context = LocalContext.current
    val state = remember(permission) { PermissionState(permission, context) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { state.onResult() }
    state.launch = launcher::launch
    return state
}
