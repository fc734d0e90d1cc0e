package app.avatar

import app.system.StatusColor

/**
 * Avatar of a user: initials shown as a placeholder, an optional image source path and a
 * description of its content.
 */
data class UserAvatar(
    val placeholderInitials: String,
    val sourcePath: String?,
    val contentDescription: String,
    val isFaded: Boolean
) : StatusColor() {
    /**
     * Returns a new avatar that differs only in the fade flag; the receiver is not changed.
     */
    fun withFaded(isFaded: Boolean) =
        UserAvatar(placeholderInitials, sourcePath, contentDescription, isFaded)

    override fun statusText(): String = contentDescription
}
