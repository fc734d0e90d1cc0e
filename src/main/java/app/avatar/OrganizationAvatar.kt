/*
 * Organization avatar whose status text is its content description.
 */
package app.avatar

import app.system.StatusColor

data class OrganizationAvatar(
    val contentDescription: String
) : StatusColor() {
    override fun statusText(): String = contentDescription
}
