/*
 * Lets view models and mappers read resources without holding a Context; implementations decide
 * where the values come from.
 */
package app.resources2

import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Strings and values from the app's resources, for view models and mappers that build view data
 * without holding a Context.
 */
interface ResourceProvider {
  fun getString(@StringRes resId: Int, vararg args: Any?): String

  fun getInteger(@IntegerRes resId: Int): Int

  /**
   * quantity only picks the plural form; to show the number, it must also be among args.
   */
  fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg args: Any?): String
}
