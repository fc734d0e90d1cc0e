/*
 * Converts OrganizationConnectionRemoteDto.ProjectRelation to and from a JSON object whose single
 * id key holds a UUID, parsed by the UUID adapter Moshi provides. Unknown keys are skipped, and id
 * must be present and non-null.
 */
package com.brivotor.app.connections.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

/**
 * Generated JSON adapter for [OrganizationConnectionRemoteDto.ProjectRelation].
 *
 * @property [options] Options for named properties.
 * @property [uuidAdapter] Not null adapter for more details see [UUID].
 */
internal class OrganizationConnectionRemoteDto_ProjectRelationJsonAdapter
public constructor(
    moshi: Moshi,
) : JsonAdapter<OrganizationConnectionRemoteDto.ProjectRelation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    // 69 is 21 prefix characters, 47 for the nested class name with its dot, and 1 closing
    // parenthesis.
    override fun toString(): String = buildString(capacity = 69) {
        append("GeneratedJsonAdapter(").append("OrganizationConnectionRemoteDto.ProjectRelation").append(')')
    }

    override fun fromJson(reader: JsonReader): OrganizationConnectionRemoteDto.ProjectRelation {
        var id: UUID? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 selects id; -1 covers any other key, whose name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader,
                )
            }
        }
        reader.endObject()

        // An object with no id, such as {}, throws missingProperty only here, after endObject.
        return OrganizationConnectionRemoteDto.ProjectRelation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrganizationConnectionRemoteDto.ProjectRelation?) {
        // Null values are refused, and nullSafe() is needed to allow them.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_!!.id)
        writer.endObject()
    }
}
