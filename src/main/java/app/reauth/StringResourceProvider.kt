/*
 * Resolves string resources by treating the context resource provider as a ResourceProvider and
 * passing no format arguments.
 */
package app.reauth

import androidx.annotation.StringRes
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider

class StringResourceProvider(context: ContextResourceProvider) {
  private val stringResolver: ResourceProvider = context

  fun formatString(@StringRes resId: Int): String =
    stringResolver.getString(resId = resId, args = arrayOf())
}
