/*
 * Models one person connection as received from the server. Its property names mirror the JSON
 * keys so the Moshi adapters can map them one to one. It exposes the ContactInfo view through
 * camelCase overrides that just return those raw fields. The derived name and email getters pass
 * the whole object to ContactNameFormatter on every access, so they keep no state of their own.
 */
package com.brivotor.app.connections.model.remote

import app.contacts.ContactInfo
import app.contacts.ContactNameFormatter
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * When read from JSON, contact_guid, the four counters, tags and props must be present and
 * non-null; every other property may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PersonConnectionRemoteDto(
    val contact_guid: UUID,
    val user_guid: UUID?,
    val display_name: String?,
    val first_name: String?,
    val last_name: String?,
    override val initials: String?,
    val email_address: String?,
    val is_email_editable: Boolean?,
    val avatar: Avatar?,
    val relationships: List<RelationshipRemoteDto>?,
    val active_count: Int,
    val unread_count: Int,
    val total_count_out: Int,
    val total_count_in: Int,
    val is_bot: Boolean?,
    val is_hidden: Boolean?,
    val is_team: Boolean?,
    val is_deactivated: Boolean?,
    val relates_to: Relations?,
    val tags: List<String>,
    val props: Map<String, String>
) : ContactInfo {
    val normalizedEmail: String?
        get() = ContactNameFormatter.getNormalizedEmail(this)

    override val emailAddress: String? get() = email_address

    val secondaryEmail: String?
        get() = ContactNameFormatter.getSecondaryEmail(this)

    override val displayName: String? get() = display_name

    override val lastName: String? get() = last_name

    val secondaryName: String?
        get() = ContactNameFormatter.getSecondaryName(this)

    override val firstName: String? get() = first_name

    /**
     * When read, "default" must be present and non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Avatar(
        val default: String
    )

    @JsonClass(generateAdapter = true)
    data class Relations(
        val projects: List<ProjectRelation>?
    )

    @JsonClass(generateAdapter = true)
    data class ProjectRelation(
        val id: UUID
    )
}
