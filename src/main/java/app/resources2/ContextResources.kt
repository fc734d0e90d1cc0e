/*
 * Context helpers that convert dp and resolve theme attributes and dimensions. Each call reads the
 * context's current resources and theme, so results follow its configuration and theme.
 */
package app.resources2

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/** [dp] density-independent pixels in this context's pixels, rounded. */
fun Context.dpToPx(dp: Int): Int =
  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).roundToInt()

/** The colour that the current theme gives attribute [attr]. */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
  val value = TypedValue()
  // With resolveRefs true, attribute references are followed to the final value.
  theme.resolveAttribute(attr, value, true)
  // A colour given by a resource id is loaded through the context, while an inline colour sits in
  // data itself.
  return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/** The drawable that the current theme gives attribute [attr], e.g. selectableItemBackground. */
fun Context.getThemeDrawable(@AttrRes attr: Int): Drawable? {
  val value = TypedValue()
  theme.resolveAttribute(attr, value, true)
  return ContextCompat.getDrawable(this, value.resourceId)
}

/**
 * Whole pixels as the framework converts them; getDimension below keeps the unrounded float.
 */
fun Context.getDimensionPixelSize(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun Context.getDimension(@DimenRes resId: Int): Float = resources.getDimension(resId)
