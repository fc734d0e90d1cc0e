package app.views

import android.content.Context
import app.system.IconTint
import androidx.core.content.ContextCompat

/**
 * A tint given directly as a color resource id.
 */
data class ResColor(val res: Int) : IconTint() {
    override fun resolve(context: Context): Int = ContextCompat.getColor(context, res)
}
