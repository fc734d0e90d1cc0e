/*
 * Supplies the fixed error text for a failed mark-as-read of a prompt.
 */
package app.pelteren.flow

object MarkReadFailureMessage : () -> String {
    override fun invoke(): String = "Failed to mark prompt as read"
}
