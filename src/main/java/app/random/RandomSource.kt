/*
 * Base for sources that draw each int from a java.util.Random supplied by a subclass.
 */
package app.random

import java.util.Random

abstract class RandomSource internal constructor() : RandomSourceBase() {

  final override fun nextInt(): Int {
    return random.nextInt()
  }

  abstract val random: Random
}
