/*
 * Implements ResourceProvider by passing each lookup straight to the wrapped Context and its
 * resources. It keeps no state of its own.
 */
package app.resources

import android.content.Context
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import app.resources2.ResourceProvider

class ContextResourceProvider(private val context: Context) : ResourceProvider {
  /**
   * Arguments are spread with * so each one reaches the formatter as its own format argument, not
   * as a single array.
   */
  override fun getString(@StringRes stringRes: Int, vararg arguments: Any?): String =
      context.getString(stringRes, *arguments)

  override fun getInteger(@IntegerRes stringRes: Int) = context.resources.getInteger(stringRes)

  override fun getQuantityString(
      @PluralsRes stringRes: Int,
      quantity: Int,
      vararg arguments: Any?
  ): String = context.resources.getQuantityString(stringRes, quantity, *arguments)
}
