package app.resources2

import android.content.Context
import androidx.annotation.AttrRes

/** The colour the theme of [context] gives [attr] (the same as [Context.getThemeColor]). */
fun getThemeColor(context: Context, @AttrRes attr: Int): Int = context.getThemeColor(attr)
