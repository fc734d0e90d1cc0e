package app.resources2

import androidx.annotation.StringRes

/** String lookup, by the name the read-and-sign list gives the resource provider. */
typealias StringResources = ResourceProvider

/** The string [resId], formatted with [args]. */
fun ResourceProvider.formatString(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)

/** The string [resId]. */
fun ResourceProvider.stringId(@StringRes resId: Int): String = getString(resId)
