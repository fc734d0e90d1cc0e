/*
 * Posts a prompt notification below API 33 always, and from API 33 only if POST_NOTIFICATIONS is
 * granted. The summary goes first so that the child, which has the body as its text, joins its
 * group.
 */
package app.notifications.service

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.notification.NotificationContents

class ShowNotificationSuspendLambda(
    val presenter: NotificationPresenter,
    val contents: NotificationContents
) {

    suspend fun run() {
        val permissionGranted = Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(presenter.context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        if (permissionGranted) {
            presenter.showSummaryNotificationIfNecessary(contents)
            presenter.postNotification(contents, contents.body)
        }
    }

}
