/*
 * Everything an avatar view needs to draw one person. Its status text is the content description,
 * unchanged.
 */
package app.avatar

import app.system.StatusColor

/**
 * A person's avatar: the image at [imageUrl] if there is one, else the [initials]; drawn in grey
 * when [isGrayscale] (a deactivated or archived person).
 */
data class AvatarData(
    val initials: String,
    val imageUrl: String?,
    val contentDescription: String,
    val isGrayscale: Boolean,
) : StatusColor() {
    override fun statusText(): String = contentDescription
}
