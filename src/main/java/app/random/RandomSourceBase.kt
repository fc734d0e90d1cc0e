/*
 * Defines the contract for an int source and a shared default that forwards to the platform's
 * default random source. DelegatingSource serializes as a holder object that resolves back to
 * DEFAULT, so deserializing it yields that single instance.
 */
package app.random

import java.io.Serializable
import platform.PlatformSupport

/**
 * Source of random ints.
 */
abstract class RandomSourceBase {

  /**
   * Returns the next random int.
   */
  abstract fun nextInt(): Int

  class DelegatingSource : RandomSourceBase(), Serializable {
    object SerializationHolder : Serializable {

      private const val serialVersionUID = 0L
      private fun readResolve(): Any = DEFAULT
    }

    private fun writeReplace(): Any = SerializationHolder

    /**
     * Reads DELEGATE on each call rather than at construction, since DEFAULT is built before
     * DELEGATE is assigned.
     */
    override fun nextInt(): Int = DELEGATE.nextInt()
  }

  companion object {

    /**
     * Default source: delegates to [DELEGATE] and deserializes back to this instance.
     */
    @JvmField
    val DEFAULT: DelegatingSource = DelegatingSource()

    /**
     * Delegate source.
     */
    @JvmField
    val DELEGATE: RandomSourceBase = PlatformSupport.current.defaultRandom()
  }
}
