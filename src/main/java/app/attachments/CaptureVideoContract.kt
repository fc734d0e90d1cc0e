/*
 * Launches the camera to record a video into the caller's URI. The result is true only for
 * RESULT_OK, because the recording goes to that URI.
 */
package app.attachments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class CaptureVideoContract : ActivityResultContract<Uri, Boolean>() {
    override fun createIntent(context: Context, input: Uri): Intent {
        val action = MediaStore.ACTION_VIDEO_CAPTURE
        return Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
