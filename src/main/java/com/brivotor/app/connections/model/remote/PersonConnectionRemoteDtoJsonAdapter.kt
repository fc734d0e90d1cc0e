/*
 * Converts PersonConnectionRemoteDto to and from JSON with Moshi. The constructor resolves one
 * delegate adapter per distinct property type, and properties of the same type share it. fromJson
 * collects each value into a nullable local and rejects explicit nulls for required keys as it
 * goes. After the object closes, it checks that every required key was seen before calling the
 * constructor, while toJson writes all 21 keys in a fixed order. The names in options and the
 * numbered branches in fromJson must stay aligned.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

@Suppress("unused")
class PersonConnectionRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonConnectionRemoteDto>() {
    /**
     * The positions here are the contract: contact_guid is 0 and props is 20, matching the when
     * branches. Reordering or inserting a name without renumbering those branches sends values
     * into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contact_guid",
        "user_guid",
        "display_name",
        "first_name",
        "last_name",
        "initials",
        "email_address",
        "is_email_editable",
        "avatar",
        "relationships",
        "active_count",
        "unread_count",
        "total_count_out",
        "total_count_in",
        "is_bot",
        "is_hidden",
        "is_team",
        "is_deactivated",
        "relates_to",
        "tags",
        "props"
    )

    /**
     * Non-null UUID adapter for the required contact_guid, kept apart from the nullable one used
     * for user_guid. UUID has no built-in Moshi adapter, so the Moshi passed in must supply one.
     */
    private val contactGuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(
        UUID::class.java, emptySet(), "contact_guid"
    )

    private val userGuidAdapter: JsonAdapter<UUID?> = moshi.adapter<UUID?>(
        UUID::class.java, emptySet(), "user_guid"
    )

    /**
     * Shared by display_name, first_name, last_name, initials and email_address; the
     * "display_name" label does not tie it to that one field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "display_name"
    )

    /**
     * javaObjectType requests the boxed java.lang.Boolean, so JSON null can come back as null for
     * the five optional flags that share this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "is_email_editable"
    )

    private val avatarAdapter: JsonAdapter<PersonConnectionRemoteDto.Avatar?> =
        moshi.adapter<PersonConnectionRemoteDto.Avatar?>(
            PersonConnectionRemoteDto.Avatar::class.java, emptySet(), "avatar"
        )

    private val relationshipsAdapter: JsonAdapter<List<RelationshipRemoteDto>?> =
        moshi.adapter<List<RelationshipRemoteDto>?>(
            Types.newParameterizedType(
                List::class.java,
                RelationshipRemoteDto::class.java
            ), emptySet(), "relationships"
        )

    /**
     * Int::class.java is the primitive int type, shared by the four counters. Each read is still
     * followed by a null check, so a null count ends in an exception that names its key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "active_count"
    )

    private val relatesToAdapter: JsonAdapter<PersonConnectionRemoteDto.Relations?> =
        moshi.adapter<PersonConnectionRemoteDto.Relations?>(
            PersonConnectionRemoteDto.Relations::class.java, emptySet(), "relates_to"
        )

    /**
     * tags and props are non-null in the model, so these adapters are typed without "?" and their
     * results are checked in fromJson.
     */
    private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags"
    )

    private val propsAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                String::class.java
            ), emptySet(), "props"
        )

    /**
     * Each local starts null to mean "not seen yet". For a required key, null after the loop means
     * the key never appeared, while null returned inside the loop means the key held JSON null. If
     * a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PersonConnectionRemoteDto? {
        var contactGuid: UUID? = null
        var userGuid: UUID? = null
        var displayName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var initials: String? = null
        var emailAddress: String? = null
        var isEmailEditable: Boolean? = null
        var avatar: PersonConnectionRemoteDto.Avatar? = null
        var relationships: List<RelationshipRemoteDto>? = null
        var activeCount: Int? = null
        var unreadCount: Int? = null
        var totalCountOut: Int? = null
        var totalCountIn: Int? = null
        var isBot: Boolean? = null
        var isHidden: Boolean? = null
        var isTeam: Boolean? = null
        var isDeactivated: Boolean? = null
        var relatesTo: PersonConnectionRemoteDto.Relations? = null
        var tags: List<String>? = null
        var props: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contactGuid = contactGuidAdapter.fromJson(reader)
                    // Example: {"contact_guid": null, ...} fails here with unexpectedNull, whereas
                    // an object with no contact_guid key gets through the loop and fails with
                    // missingProperty after endObject.
                    if (contactGuid == null) {
                        throw Util.unexpectedNull(
                            "contact_guid", "contact_guid", reader
                        )
                    }
                }

                // Optional keys are stored as read, so a missing key and JSON null both leave the
                // property null.
                1 -> userGuid = userGuidAdapter.fromJson(reader)
                2 -> displayName = stringAdapter.fromJson(reader)
                3 -> firstName = stringAdapter.fromJson(reader)
                4 -> lastName = stringAdapter.fromJson(reader)
                5 -> initials = stringAdapter.fromJson(reader)
                6 -> emailAddress = stringAdapter.fromJson(reader)
                7 -> isEmailEditable = booleanAdapter.fromJson(reader)
                8 -> avatar = avatarAdapter.fromJson(reader)
                9 -> relationships = relationshipsAdapter.fromJson(reader)
                10 -> {
                    activeCount = intAdapter.fromJson(reader)
                    if (activeCount == null) {
                        throw Util.unexpectedNull(
                            "active_count", "active_count", reader
                        )
                    }
                }

                11 -> {
                    unreadCount = intAdapter.fromJson(reader)
                    if (unreadCount == null) {
                        throw Util.unexpectedNull(
                            "unread_count", "unread_count", reader
                        )
                    }
                }

                12 -> {
                    totalCountOut = intAdapter.fromJson(reader)
                    if (totalCountOut == null) {
                        throw Util.unexpectedNull(
                            "total_count_out", "total_count_out", reader
                        )
                    }
                }

                13 -> {
                    totalCountIn = intAdapter.fromJson(reader)
                    if (totalCountIn == null) {
                        throw Util.unexpectedNull(
                            "total_count_in", "total_count_in", reader
                        )
                    }
                }

                14 -> isBot = booleanAdapter.fromJson(reader)
                15 -> isHidden = booleanAdapter.fromJson(reader)
                16 -> isTeam = booleanAdapter.fromJson(reader)
                17 -> isDeactivated = booleanAdapter.fromJson(reader)
                18 -> relatesTo = relatesToAdapter.fromJson(reader)
                19 -> {
                    // An empty array is accepted and yields an empty list; only null or absence is
                    // rejected.
                    tags = tagsAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                }

                20 -> {
                    props = propsAdapter.fromJson(reader)
                    if (props == null) {
                        throw Util.unexpectedNull("props", "props", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The checks below run in this order, so when several required keys are missing only the
        // first is reported. For example, {"tags": [], "props": {}} fails naming contact_guid.
        reader.endObject()
        if (contactGuid == null) {
            throw Util.missingProperty("contact_guid", "contact_guid", reader)
        }
        if (activeCount == null) {
            throw Util.missingProperty("active_count", "active_count", reader)
        }
        if (unreadCount == null) {
            throw Util.missingProperty("unread_count", "unread_count", reader)
        }
        if (totalCountOut == null) {
            throw Util.missingProperty("total_count_out", "total_count_out", reader)
        }
        if (totalCountIn == null) {
            throw Util.missingProperty("total_count_in", "total_count_in", reader)
        }
        if (tags == null) {
            throw Util.missingProperty("tags", "tags", reader)
        }
        if (props == null) {
            throw Util.missingProperty("props", "props", reader)
        }
        // After the checks, the required locals are smart-cast to non-null types, which lets them
        // pass straight into the non-null constructor parameters.
        return PersonConnectionRemoteDto(
            contact_guid = contactGuid,
            user_guid = userGuid,
            display_name = displayName,
            first_name = firstName,
            last_name = lastName,
            initials = initials,
            email_address = emailAddress,
            is_email_editable = isEmailEditable,
            avatar = avatar,
            relationships = relationships,
            active_count = activeCount,
            unread_count = unreadCount,
            total_count_out = totalCountOut,
            total_count_in = totalCountIn,
            is_bot = isBot,
            is_hidden = isHidden,
            is_team = isTeam,
            is_deactivated = isDeactivated,
            relates_to = relatesTo,
            tags = tags,
            props = props
        )
    }

    /**
     * Every one of the 21 names is written. A null optional property is handed to its nullable
     * adapter, which leaves the outcome for that key to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PersonConnectionRemoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contact_guid")
        contactGuidAdapter.toJson(writer, value.contact_guid)
        writer.name("user_guid")
        userGuidAdapter.toJson(writer, value.user_guid)
        writer.name("display_name")
        stringAdapter.toJson(writer, value.display_name)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.first_name)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.last_name)
        writer.name("initials")
        stringAdapter.toJson(writer, value.initials)
        writer.name("email_address")
        stringAdapter.toJson(writer, value.email_address)
        writer.name("is_email_editable")
        booleanAdapter.toJson(writer, value.is_email_editable)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value.avatar)
        writer.name("relationships")
        relationshipsAdapter.toJson(writer, value.relationships)
        writer.name("active_count")
        intAdapter.toJson(writer, value.active_count)
        writer.name("unread_count")
        intAdapter.toJson(writer, value.unread_count)
        writer.name("total_count_out")
        intAdapter.toJson(writer, value.total_count_out)
        writer.name("total_count_in")
        intAdapter.toJson(writer, value.total_count_in)
        writer.name("is_bot")
        booleanAdapter.toJson(writer, value.is_bot)
        writer.name("is_hidden")
        booleanAdapter.toJson(writer, value.is_hidden)
        writer.name("is_team")
        booleanAdapter.toJson(writer, value.is_team)
        writer.name("is_deactivated")
        booleanAdapter.toJson(writer, value.is_deactivated)
        writer.name("relates_to")
        relatesToAdapter.toJson(writer, value.relates_to)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.name("props")
        propsAdapter.toJson(writer, value.props)
        writer.endObject()
    }

    /**
     * Capacity 47 equals the result length: 21 for "GeneratedJsonAdapter(", 25 for the class name
     * and 1 for ")".
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("PersonConnectionRemoteDto").append(')')
        }
}
