/*
 * Serves random ints from the calling thread's own Random, so each thread draws from a separate
 * generator.
 */
package app.random

import java.util.Random

class ThreadLocalRandomSource internal constructor() : RandomSource() {

  val randomStore = RandomThreadLocal()

  override val random: Random
    get() = randomStore.get()
}
