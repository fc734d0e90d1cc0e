/*
 * A Coil transformation that redraws a bitmap with its saturation set to zero, keeping the input's
 * dimensions and pixel config.
 */
package app.team.avatar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import androidx.core.graphics.createBitmap
import coil.size.Size
import coil.transform.Transformation

class GrayscaleTransformation : Transformation {

  companion object {
    private val GRAYSCALE_FILTER = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
  }

  /**
   * All instances share one key, so Coil caches the grayscale result per image whichever instance
   * was used.
   */
  override val cacheKey: String get() {
    return GrayscaleTransformation::class.java.name
  }

  /**
   * The requested size is ignored, so the output matches the input's dimensions.
   */
  override suspend fun transform(input: Bitmap, size: Size): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    paint.colorFilter = GRAYSCALE_FILTER

    val output = createBitmap(
      width = input.width,
      height = input.height,
      config = input.config ?: Bitmap.Config.ARGB_8888,
    )

    val canvas = Canvas(output)
    canvas.drawBitmap(input, 0f, 0f, paint)
    return output
  }

  /**
   * Every GrayscaleTransformation equals every other, matching the shared cache key and hash.
   */
  override fun equals(other: Any?): Boolean {
    return other is GrayscaleTransformation
  }

  override fun hashCode(): Int {
    return GrayscaleTransformation::class.java.hashCode()
  }
}
