/*
 * Defines a labelled transformation that takes a Bitmap and returns a Bitmap.
 */
package app.image

import android.graphics.Bitmap

interface BitmapTransform {
    val label: String
    fun transform(bitmap: Bitmap): Bitmap
}
