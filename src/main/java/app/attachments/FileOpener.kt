/*
 * Opens a local file in another app. It turns the file into a content URI through the app's
 * FileProvider authority and sends an ACTION_VIEW intent from the top activity. If no installed
 * app can handle the intent, it logs a warning. If the activity is also an AppCompatActivity, it
 * shows a snackbar naming the normalized extension.
 */
package app.attachments

import app.logging3.log
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.activity.TopActivityProvider
import app.data.DataStoreConstants
import app.logging3.LogLevel
import app.snackbar.SnackbarMessage
import app.snackbar.showSnackbar
import app.system.KeySanitizer
import com.brivotor.android.getbusy.R
import java.io.File
import javax.inject.Inject

class FileOpener @Inject constructor(
    val topActivityProvider: TopActivityProvider
) {

    fun openFile(file: File) {
        topActivityProvider.withTopActivity { activity ->
            val authority = "com.brivotor.android.getbusy.fileprovider"
            // getUriForFile throws IllegalArgumentException when the file is outside the paths set
            // up for this authority. Only ActivityNotFoundException is caught below.
            val fileUri = FileProvider.getUriForFile(activity, authority, file)
            // The read grant lets the receiving app read the content URI.
            val intent = Intent(Intent.ACTION_VIEW, fileUri)
                .apply { flags = Intent.FLAG_GRANT_READ_URI_PERMISSION }

            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val logger = DataStoreConstants.logger
                if (logger.isLoggable(LogLevel.WARN)) {
                    logger.log(
                        LogLevel.WARN,
                        e,
                        "No activity found to handle file intent with extension " +
                            KeySanitizer.normalizeExtension(file.extension)
                    )
                }
                // Other activity types get no message on screen, only the warning log when WARN is
                // enabled.
                val appCompatActivity = activity as? AppCompatActivity
                if (appCompatActivity != null) {
                    appCompatActivity.showSnackbar(
                        SnackbarMessage(
                            activity.getString(
                                R.string.error_intent_failed_file,
                                KeySanitizer.normalizeExtension(file.extension)
                            )
                        ),
                        null
                    )
                }
            }
        }
    }
}
