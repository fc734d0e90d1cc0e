// Stand-in for uCrop's crop editor: the only uCrop a registry serves (2.2.0) is built on the old support
// library, not AndroidX. No editing screen: it takes the centred crop of the asked aspect ratio at once,
// as if the user confirmed the editor's first frame, and hands it back the way the editor does.
package com.yalantis.ucrop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.min

class UCropActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val output = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        try {
            val input = checkNotNull(intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")) { "no input" }
            val image = checkNotNull(contentResolver.openInputStream(input)?.use(BitmapFactory::decodeStream)) { "not an image: $input" }
            val ratio = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0F) / intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 1F)
            val width = if (ratio > 0) min(image.width.toFloat(), image.height * ratio).toInt() else image.width
            val height = if (ratio > 0) min(image.height.toFloat(), image.width / ratio).toInt() else image.height
            val cropped = Bitmap.createBitmap(image, (image.width - width) / 2, (image.height - height) / 2, width, height)
            checkNotNull(contentResolver.openOutputStream(checkNotNull(output) { "no output" })).use {
                // Always JPEG at 90; uCrop applies any compression format or quality the intent
                // asks for, which this ignores.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // uCrop also returns the crop's size and offsets; this returns only the Uri.
            setResult(RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", output))
        } catch (error: Exception) {
            setResult(RESULT_ERROR, Intent().putExtra("com.yalantis.ucrop.Error", error))
        }
        finish()
    }

    private companion object {
        const val RESULT_ERROR = 96
    }
}
