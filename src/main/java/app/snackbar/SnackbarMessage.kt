/*
 * Holds one snackbar's content: its text, how long it shows, an optional action label, and an id
 * that defaults to "NONE". Instances compare, hash and print by those four values, so two messages
 * built with the same values count as the same message.
 */
package app.snackbar

/**
 * duration goes to Snackbar.make unchanged, so it is a Snackbar LENGTH_ constant or a time in
 * milliseconds.
 */
class SnackbarMessage(
  val text: String,
  val duration: Int = 5000,
  val actionText: String? = null,
  val id: String = "NONE"
) {
  /**
   * Value equality over all four fields. hashCode uses the same fields, so equal instances hash
   * alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SnackbarMessage) return false
    
    if (id != other.id) return false
    if (text != other.text) return false
    if (duration != other.duration) return false
    if (actionText != other.actionText) return false
    
    return true
  }
  
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + duration
    // A null action label adds 0, so messages without an action still hash consistently.
    result = 31 * result + (actionText?.hashCode() ?: 0)
    return result
  }
  
  override fun toString(): String {
    return "SnackbarMessage(id=$id, text=$text, duration=$duration, actionText=$actionText)"
  }
  
}
