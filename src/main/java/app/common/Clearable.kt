package app.common

/**
 * Implementers free what they hold in release.
 */
interface Clearable {

  /**
   * Call when the object is no longer needed.
   */
  fun release()

}
