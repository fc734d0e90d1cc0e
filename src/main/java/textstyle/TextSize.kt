/*
 * Sets the size in pixels straight from the dimension, which getDimension has already scaled for
 * density.
 */
package textstyle

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DimenRes

/**
 * Sets the text size to the dimension resource [sizeRes].
 */
fun TextView.applyTextSize(@DimenRes sizeRes: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(sizeRes))
}
