package app.resources2

import android.content.Context
import androidx.annotation.AttrRes

/** [getThemeColor] with the context as its first argument, as Java-style callers pass it. */
fun getThemeColor(context: Context, @AttrRes attr: Int): Int = context.getThemeColor(attr)
