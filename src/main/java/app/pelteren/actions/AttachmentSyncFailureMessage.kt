/*
 * A function object that always returns the same message for a failed prompt sync after adding an
 * attachment.
 */
package app.pelteren.actions

object AttachmentSyncFailureMessage : () -> String {
    override fun invoke(): String = "Failed to sync prompt after adding attachment"
}
