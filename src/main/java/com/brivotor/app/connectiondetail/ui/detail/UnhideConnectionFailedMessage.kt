/*
 * Supplies the fixed log text for a failed unhide as a callable object.
 */
package com.brivotor.app.connectiondetail.ui.detail

object UnhideConnectionFailedMessage : () -> String {
    override fun invoke(): String = "Failed to unhide connection"
}
