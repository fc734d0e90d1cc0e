/*
 * Zero-argument callback that runs onSuccess first and then launches the permission request, in
 * that order.
 */
package d7

import com.brivotor.libraries.permissions.api.PermissionState

class PermissionGrantCallback(
    private val onSuccess: () -> Unit,
    private val permissions: PermissionState
) : () -> Unit {
    override fun invoke() {
        onSuccess.invoke()
        permissions.launchPermissionRequest()
    }
}
