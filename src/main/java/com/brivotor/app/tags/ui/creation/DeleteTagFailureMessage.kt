/*
 * Supplies a fixed, non-localised message string for a failed tag deletion.
 */
package com.brivotor.app.tags.ui.creation

object DeleteTagFailureMessage : () -> String {
  override fun invoke(): String = "Failed to delete tag"
}
