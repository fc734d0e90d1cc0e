/*
 * Opens the uCrop cropping screen for an image and turns its reply into a crop result.
 * createIntent puts several things into uCrop's extras: the source and destination URIs from
 * Inputs, a fixed 1:1 aspect ratio, a circular dimmed overlay, and toolbar and status bar colours
 * taken from the theme. parseResult reads back either the output URI uCrop wrote or the error it
 * attached.
 */
package app.attachments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import app.resources2.getThemeColor
import com.brivotor.android.getbusy.R
import com.yalantis.ucrop.UCropActivity

class EditImageContract : ActivityResultContract<EditImageContract.Inputs, EditImageContract.CropResult?>() {

    override fun createIntent(context: Context, input: Inputs): Intent {
        return Intent()
            .setClass(context, UCropActivity::class.java)
            .putExtras(
                bundleOf(
                    "com.yalantis.ucrop.InputUri" to input.originalFile,
                    "com.yalantis.ucrop.OutputUri" to input.outputFile,
                    "com.yalantis.ucrop.AspectRatioX" to 1.0F,
                    "com.yalantis.ucrop.AspectRatioY" to 1.0F
                ).apply {
                    // The second bundle is merged into the first, so uCrop gets every key in one
                    // extras bundle. The colours come from the launching context's theme when the
                    // intent is built.
                    putAll(
                        bundleOf(
                            "com.yalantis.ucrop.CircleDimmedLayer" to true,
                            "com.yalantis.ucrop.StatusBarColor" to getThemeColor(
                                context,
                                R.attr.colorSurface
                            ),
                            "com.yalantis.ucrop.UcropToolbarTitleText" to context.getString(
                                R.string.edit_image_title
                            ),
                            "com.yalantis.ucrop.UcropToolbarCancelDrawable" to R.drawable.ic_close,
                            "com.yalantis.ucrop.UcropToolbarCropDrawable" to R.drawable.ic_tick,
                            "com.yalantis.ucrop.ToolbarColor" to getThemeColor(
                                context,
                                R.attr.colorSurface
                            ),
                            "com.yalantis.ucrop.UcropToolbarWidgetColor" to context.getColor(
                                R.color.material_on_surface_emphasis_high_type
                            ),
                            "com.yalantis.ucrop.UcropColorControlsWidgetActive" to getThemeColor(
                                context,
                                R.attr.colorPrimary
                            )
                        )
                    )
                }
            )
    }

    /**
     * Returns null in three cases: no intent, a non-OK result with no error extra (for example a
     * cancel), or an OK result with no output URI. A non-OK result that carries a Throwable
     * becomes Failed. An OK result with an output URI becomes Success.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CropResult? {
        return when {
            intent == null -> null
            resultCode != Activity.RESULT_OK -> (intent.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?)?.let(
                CropResult::Failed
            )
            else -> intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")?.let(CropResult::Success)
        }
    }

    data class Inputs(
        val originalFile: Uri,
        val outputFile: Uri
    )

    sealed class CropResult {
        data class Success(
            val outputFile: Uri
        ) : CropResult()

        data class Failed(
            val error: Throwable
        ) : CropResult()
    }
}
