/*
 * Asks a document picker for one openable file of a given MIME type and returns its URI. It
 * returns null on cancel or an empty result.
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

class GetSingleFileContract : ActivityResultContract<MimeType, Uri?>() {
    override fun createIntent(context: Context, input: MimeType): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input.rawValue)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        val singleData = intent?.data
        val multipleData = intent?.clipData
        val uris = when {
            intent == null || resultCode != Activity.RESULT_OK -> emptyList()
            // Parsing is the same as in the multi-file contract. Clip data is still read if the
            // picker returns it, even though EXTRA_ALLOW_MULTIPLE is false.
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
        // Only the first URI is kept. If two clip items come back, the second is dropped, and an
        // empty list gives null.
        return uris.firstOrNull()
    }
}
