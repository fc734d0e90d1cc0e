/*
 * Serializes HideConnectionRemoteDto as an object with contact_guid, is_hidden and props,
 * delegating each value to a Moshi sub-adapter fetched once at construction. When reading,
 * contact_guid and props must be present and non-null, while is_hidden may be missing or null, and
 * both of those cases give null.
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
 * Generated JSON adapter for [HideConnectionRemoteDto].
 *
 * @property [options] Options for named properties.
 * @property [uuidAdapter] Not null adapter for more details see [UUID].
 * @property [booleanAdapter] Nullable adapter for more details see [Boolean].
 * @property [propsAdapter] Not null adapter for more details see [Map].
 */
internal class HideConnectionRemoteDtoJsonAdapter
public constructor(
    moshi: Moshi,
) : JsonAdapter<HideConnectionRemoteDto>() {
    // Key order here sets the indices matched in fromJson: 0 is contact_guid, 1 is is_hidden and 2
    // is props.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contact_guid",
        "is_hidden",
        "props",
    )

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "contact_guid")

    // javaObjectType requests the boxed Boolean so the adapter can read and write null.
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "is_hidden",
    )

    // Types.newParameterizedType builds Map<String, String> at runtime so Moshi picks a map
    // adapter with string keys and values.
    private val propsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "props",
    )

    override fun toString(): String = buildString(capacity = 45) {
        append("GeneratedJsonAdapter(").append("HideConnectionRemoteDto").append(')')
    }

    override fun fromJson(reader: JsonReader): HideConnectionRemoteDto {
        var guid: UUID? = null
        var isHidden: Boolean? = null
        var props: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> guid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contact_guid", "contact_guid", reader,
                )
                // There is no null check here, so an absent is_hidden and an explicit null
                // is_hidden both leave null.
                1 -> isHidden = booleanAdapter.fromJson(reader)
                2 -> props = propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "props", "props", reader,
                )
            }
        }
        reader.endObject()

        // Each required field is checked after endObject, so an object holding only contact_guid
        // throws missingProperty for props.
        return HideConnectionRemoteDto(
            contact_guid = guid ?: throw Util.missingProperty("contact_guid", "contact_guid", reader),
            is_hidden = isHidden,
            props = props ?: throw Util.missingProperty("props", "props", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HideConnectionRemoteDto?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contact_guid")
        uuidAdapter.toJson(writer, value_!!.contact_guid)
        // is_hidden is written even when null; the writer's serializeNulls setting decides whether
        // the key then appears.
        writer.name("is_hidden")
        booleanAdapter.toJson(writer, value_.is_hidden)
        writer.name("props")
        propsAdapter.toJson(writer, value_.props)
        writer.endObject()
    }
}
