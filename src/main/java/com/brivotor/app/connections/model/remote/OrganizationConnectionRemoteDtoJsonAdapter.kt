/*
 * Reads and writes OrganizationConnectionRemoteDto as a JSON object of eight keys, passing each
 * value to a sub-adapter obtained from Moshi in the constructor. Nested lists, Relations and the
 * props map reuse whatever adapters Moshi resolves for them. fromJson collects values into local
 * nullables in any order and skips unknown keys. Only after the object ends does it reject a
 * missing contact_guid, name or props. toJson writes all eight keys in declaration order, optional
 * ones included.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

/**
 * Generated JSON adapter for [OrganizationConnectionRemoteDto].
 *
 * @property [options] Options for named properties.
 * @property [uuidAdapter] Not null adapter for more details see [UUID].
 * @property [nameAdapter] Not null adapter for [String].
 * @property [notesAdapter] Nullable adapter for more details see [String].
 * @property [relationshipsAdapter] Nullable adapter for more details see [RelationshipRemoteDto].
 * @property [isHiddenAdapter] Nullable adapter for more details see [Boolean].
 * @property [relatesToAdapter] Nullable adapter for more details see [OrganizationConnectionRemoteDto.Relations].
 * @property [tagsAdapter] Nullable adapter for more details see [String].
 * @property [propsAdapter] Not null adapter for more details see [Map].
 */
internal class OrganizationConnectionRemoteDtoJsonAdapter
public constructor(
    moshi: Moshi,
) : JsonAdapter<OrganizationConnectionRemoteDto>() {
    // Positions here are the indices in the when of fromJson, from 0 for contact_guid to 7 for
    // props; reordering one side without the other mixes up fields.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contact_guid",
        "name",
        "notes",
        "relationships",
        "is_hidden",
        "relates_to",
        "tags",
        "props",
    )

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "contact_guid")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    // This is built from the same String class as nameAdapter; the difference between the required
    // name and the optional notes is enforced only by the checks in fromJson.
    private val notesAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "notes")

    // A null or absent relationships value stays null instead of failing.
    private val relationshipsAdapter: JsonAdapter<List<RelationshipRemoteDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RelationshipRemoteDto::class.java),
        emptySet(),
        "relationships",
    )

    private val isHiddenAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "is_hidden",
    )

    // Relations is read by the adapter Moshi resolves for that class, which in turn handles its
    // projects list.
    private val relatesToAdapter: JsonAdapter<OrganizationConnectionRemoteDto.Relations?> = moshi.adapter(
        OrganizationConnectionRemoteDto.Relations::class.java,
        emptySet(),
        "relates_to",
    )

    private val tagsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags",
    )

    private val propsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "props",
    )

    // Capacity 53 is 21 prefix characters, 31 for the class name and 1 closing parenthesis.
    override fun toString(): String = buildString(capacity = 53) {
        append("GeneratedJsonAdapter(").append("OrganizationConnectionRemoteDto").append(')')
    }

    override fun fromJson(reader: JsonReader): OrganizationConnectionRemoteDto {
        // Every slot starts null, so after the loop null means the key was absent or, for optional
        // keys, explicitly null.
        var guid: UUID? = null
        var name: String? = null
        var notes: String? = null
        var relationships: List<RelationshipRemoteDto>? = null
        var isHidden: Boolean? = null
        var relatesTo: OrganizationConnectionRemoteDto.Relations? = null
        var tags: List<String>? = null
        var props: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required keys fail at once on an explicit null; for example, "name": null throws
                // unexpectedNull for name.
                0 -> guid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contact_guid", "contact_guid", reader,
                )
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader,
                )
                // Optional keys accept null without complaint, and a repeated key simply
                // overwrites the earlier value.
                2 -> notes = notesAdapter.fromJson(reader)
                3 -> relationships = relationshipsAdapter.fromJson(reader)
                4 -> isHidden = isHiddenAdapter.fromJson(reader)
                5 -> relatesTo = relatesToAdapter.fromJson(reader)
                6 -> tags = tagsAdapter.fromJson(reader)
                7 -> props = propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "props", "props", reader,
                )
            }
        }
        reader.endObject()

        // Missing required keys are reported one at a time in this order, so an empty object fails
        // on contact_guid first.
        return OrganizationConnectionRemoteDto(
            contact_guid = guid ?: throw Util.missingProperty("contact_guid", "contact_guid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            notes = notes,
            relationships = relationships,
            is_hidden = isHidden,
            relates_to = relatesTo,
            tags = tags,
            props = props ?: throw Util.missingProperty("props", "props", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrganizationConnectionRemoteDto?) {
        // A null DTO is rejected; wrapping with nullSafe() is the way to allow it.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contact_guid")
        uuidAdapter.toJson(writer, value_!!.contact_guid)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        // Optional values are handed to their adapters even when null, and serializeNulls on the
        // writer decides whether such keys are emitted.
        writer.name("notes")
        notesAdapter.toJson(writer, value_.notes)
        writer.name("relationships")
        relationshipsAdapter.toJson(writer, value_.relationships)
        writer.name("is_hidden")
        isHiddenAdapter.toJson(writer, value_.is_hidden)
        writer.name("relates_to")
        relatesToAdapter.toJson(writer, value_.relates_to)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.name("props")
        propsAdapter.toJson(writer, value_.props)
        writer.endObject()
    }
}
