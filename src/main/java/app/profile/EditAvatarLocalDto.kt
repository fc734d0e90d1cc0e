/*
 * Holds an avatar path, possibly null, together with a guid. It defines value equality by hand
 * over both fields.
 */
package app.profile

import java.util.UUID

class EditAvatarLocalDto(
    @JvmField
    val avatarPath: String?,
    @JvmField
    val guid: UUID,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal only when guid and avatarPath both match; a null path matches only another null.
        if (other !is EditAvatarLocalDto) return false

        if (guid != other.guid) return false
        if (avatarPath != other.avatarPath) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = guid.hashCode()
        result = 31 * result + (avatarPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EditAvatarLocalDto(guid=$guid, avatarPath=$avatarPath)"
    }
}
