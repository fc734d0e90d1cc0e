/*
 * Holds one person entry of the connection list: identifier, name parts, initials, avatar path, an
 * optional linked User, several counts, a hidden flag, and filter and sorting data. Derived values
 * such as isArchived, email, the user avatar path and isUserInvited read only from the linked
 * user, so they are false or null when no user is attached. toSummary chooses between the user's
 * data and the entry's own fields. equals and hashCode cover the same fields in the same order, so
 * two instances with equal fields compare equal and hash alike.
 */
package app.connections.model

import identifiers.Identifier
import app.model.user.User
import app.avatar.AvatarData
import java.util.UUID

/**
 * Represents a person in the contact list.
 */
class PersonConnection(
        override val connectionId: Identifier<Connection, java.util.UUID>,
        override val name: String?,
        val firstName: String?,
    val lastName: String?,
        val initials: String,
        val avatarPath: String?,
        val user: User?,
        val isEmailEditable: Boolean,
        val activeCount: Int,
        val unreadCount: Int,
        val promptsCreatedCount: Int,
        val promptsReceivedCount: Int,
        override val isHidden: Boolean,
        override val filterTags: List<String>,
        override val sortingProperties: Map<String, String>,
) : Connection() {
    /**
     * Constant for every instance, whether or not a user is linked.
     */
    override val isPerson: Boolean get() = true

    /**
     * With no linked user this is always false, so an unlinked entry can never count as archived.
     */
    override val isArchived: Boolean get() {
        // Returns true if user exists and is archived
        return this.user?.isDeactivated ?: false
    }

    /**
     * Reads the linked user's avatar, not the avatarPath field, so it is null without a user even
     * when avatarPath is set.
     */
    fun getUserAvatarPath(): String? = user?.avatarPath

    /**
     * False when no user is attached; otherwise it mirrors the user's isInTeam flag.
     */
    val isUserInvited: Boolean get() {
        return this.user?.isInTeam ?: false
    }

    /**
     * Lists the same fields that equals and hashCode compare, in the same order.
     */
    override fun toString(): String {
        return "PersonConnection(connectionId=" + this.connectionId + ", displayName=" + this.displayName + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", initials=" + this.initials + ", avatarPath=" + this.avatarPath + ", user=" + this.user + ", isEmailEditable=" + this.isEmailEditable + ", activeCount=" + this.activeCount + ", unreadCount=" + this.unreadCount + ", promptsCreatedCount=" + this.promptsCreatedCount + ", promptsReceivedCount=" + this.promptsReceivedCount + ", isHidden=" + this.isHidden + ", filterTags=" + this.filterTags + ", sortingProperties=" + this.sortingProperties + ")"
    }

    /**
     * With a linked user, the entry's own initials and avatarPath are ignored, and a null user
     * displayName becomes an empty string. Without a user, the entry's own fields are used, and
     * the archived flag passed is always false because isArchived reads only the user.
     */
    fun toSummary(): AvatarData {
        val avatarSummary: AvatarData = if (user == null) {
            AvatarData(
                this.initials,
                this.avatarPath,
                displayName,
                isArchived,
            )
        } else {
            AvatarData(
                user.initials,
                user.avatarPath,
                user.displayName.orEmpty(),
                user.isDeactivated,
            )
        }
        return avatarSummary
    }

    fun getFullName(): String {
        throw NullPointerException()
    }

    /**
     * The linked user's email; null when no user is attached.
     */
    val email: String? get() = user?.emailAddress

    /**
     * Uses the 31-multiplier scheme over the fields equals compares. Null fields add 0, booleans
     * add 1 or 0, and the Int counts are added directly, with overflow wrapping silently. Example:
     * a connectionId hash of 5 and a null displayName give 5*31+0 = 155 before firstName is folded
     * in.
     */
    override fun hashCode(): Int {
        var result = this.connectionId.hashCode()
        result = result * 31 + (this.displayName?.hashCode() ?: 0)
        result = result * 31 + (this.firstName?.hashCode() ?: 0)
        result = result * 31 + (this.lastName?.hashCode() ?: 0)
        result = result * 31 + this.initials.hashCode()
        result = result * 31 + (this.avatarPath?.hashCode() ?: 0)
        result = result * 31 + (this.user?.hashCode() ?: 0)
        result = result * 31 + (if (this.isEmailEditable) 1 else 0)
        result = result * 31 + this.activeCount
        result = result * 31 + this.unreadCount
        result = result * 31 + this.promptsCreatedCount
        result = result * 31 + this.promptsReceivedCount
        result = result * 31 + (if (this.isHidden) 1 else 0)
        result = result * 31 + this.filterTags.hashCode()
        return result * 31 + this.sortingProperties.hashCode()
    }

    /**
     * Checks fields in the same order as hashCode and returns false at the first difference, so
     * equal instances always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PersonConnection) {
            return false
        }
        if (this.connectionId != other.connectionId) {
            return false
        }
        if (this.displayName != other.displayName) {
            return false
        }
        if (this.firstName != other.firstName) {
            return false
        }
        if (this.lastName != other.lastName) {
            return false
        }
        if (this.initials != other.initials) {
            return false
        }
        if (this.avatarPath != other.avatarPath) {
            return false
        }
        if (this.user != other.user) {
            return false
        }
        if (this.isEmailEditable != other.isEmailEditable) {
            return false
        }
        if (this.activeCount != other.activeCount) {
            return false
        }
        if (this.unreadCount != other.unreadCount) {
            return false
        }
        if (this.promptsCreatedCount != other.promptsCreatedCount) {
            return false
        }
        if (this.promptsReceivedCount != other.promptsReceivedCount) {
            return false
        }
        if (this.isHidden != other.isHidden) {
            return false
        }
        // Lists and maps compare by content, and list element order matters.
        return if (this.filterTags != other.filterTags) {
            false
        } else {
            this.sortingProperties == other.sortingProperties
        }
    }
}
