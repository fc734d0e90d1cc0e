/*
 * Declares a sink taking vararg messages, custom attributes and user id.
 */
package app.logging3

interface LogSink2 {
  fun log(throwable: Throwable?, vararg messages: String)

  fun setCustomAttribute(attribute: String, value: String?)

  fun setUserId(userId: String?)
}
