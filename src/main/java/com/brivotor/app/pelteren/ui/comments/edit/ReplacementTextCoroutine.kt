/*
 * Returns null whenever replacement text exists; otherwise it passes the original text through.
 */
package com.brivotor.app.pelteren.ui.comments.edit

internal fun combineReplacementText(
    text: String?,
    replacementText: String?
) = if (replacementText != null) {
    null
} else {
    text
}
