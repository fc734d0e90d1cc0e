/*
 * Draws a line of text, such as initials, centered in a square, using one anti-aliased paint and
 * no background fill. Factory.create applies a configuration block to a fresh Options, and the
 * constructor copies its values once, so changing Options afterwards has no effect. Unset sizes
 * are resolved from the bounds on each draw.
 */
package app.team.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.CheckResult
import app.resources2.getThemeColor
import com.brivotor.android.getbusy.R

class AvatarDrawable private constructor(options: Options) : Drawable() {

  companion object {
    // Negative sizes are derived from the drawable bounds when drawing.
    const val UNSET = -1
  }

  private val paint = Paint()
  private val text = options.text
  private val textSize = options.textSize
  private val size = options.size

  init {
    paint.color = options.color
    paint.isAntiAlias = true
    paint.style = Paint.Style.FILL
    paint.typeface = options.typeface
    paint.textAlign = Paint.Align.CENTER
  }

  override fun draw(canvas: Canvas) {
    val bounds = bounds
    val restoreCount = canvas.save()
    canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

    val text = text
    if (text != null) {
      // With bounds 100 px wide and both sizes UNSET, size is 100, text size is 40 and x is 50.
      // The baseline subtracts half of ascent plus descent to center the glyphs vertically. Only
      // the width is read, so square bounds are assumed.
      val size = this.size.takeIf { it >= 0 } ?: bounds.width()
      val textSize = this.textSize.takeIf { it >= 0 }?.toFloat() ?: size * 0.4f
      paint.textSize = textSize
      canvas.drawText(
        text,
        size * 0.5f,
        size * 0.5f - (paint.descent() + paint.ascent()) / 2,
        paint,
      )
    }

    canvas.restoreToCount(restoreCount)
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }

  @Suppress("OVERRIDE_DEPRECATION")
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  /**
   * Returns UNSET (-1) when no size was given, which Drawable treats as having no intrinsic size.
   */
  override fun getIntrinsicWidth(): Int = size

  override fun getIntrinsicHeight(): Int = size

  object Factory {
    @CheckResult
    fun create(context: Context, block: Options.() -> Unit): AvatarDrawable {
      return AvatarDrawable(Options(context).apply(block))
    }
  }

  class Options(context: Context) {
    var text: String? = null
    var color = context.getThemeColor(R.attr.colorSurface)
    var textSize = UNSET
    var typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    var size = UNSET
  }
}
