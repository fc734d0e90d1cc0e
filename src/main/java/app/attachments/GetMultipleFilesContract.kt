/*
 * Asks a document picker for openable files of a given MIME type, with multiple selection allowed.
 * It collects the chosen URIs into a list.
 */
package app.attachments

import app.logging3.log
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import app.data.DataStoreConstants
import app.logging3.LogLevel

class GetMultipleFilesContract : ActivityResultContract<MimeType, List<Uri>>() {

    override fun createIntent(context: Context, input: MimeType): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input.rawValue)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        val singleData = intent?.data
        val multipleData = intent?.clipData
        return when {
            // Cancel, any other non-OK code, or a missing intent gives an empty list. An OK result
            // with neither clip data nor a data URI also gives an empty list, and that case is
            // logged as an error.
            intent == null || resultCode != Activity.RESULT_OK -> emptyList()
            // Clip data is read before the data URI. For example, three picked files come back as
            // three clip items and give a list of three.
            multipleData != null -> Array(multipleData.itemCount, multipleData::getItemAt).map(ClipData.Item::getUri)
            singleData != null -> listOf(singleData)
            else -> {
                val logger = DataStoreConstants.logger
                if (logger.isLoggable(LogLevel.ERROR)) {
                    logger.log(LogLevel.ERROR, null, "GetFileContent result received, but no file URI was provided")
                }
                emptyList()
            }
        }
    }
}
