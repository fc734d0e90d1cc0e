/*
 * Returns the same fixed sync-failure message text on every call.
 */
package com.brivotor.app.projects.ui.detail

object SyncFailureMessage : () -> String {
    override fun invoke(): String = "Failed to sync project with its prompts and documents"
}
