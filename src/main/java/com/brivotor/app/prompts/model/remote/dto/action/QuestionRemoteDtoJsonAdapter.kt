/*
 * Maps QuestionRemoteDto to and from a JSON object with three keys. One primitive Boolean adapter
 * serves both active and assigned, and a UUID adapter from the given Moshi handles by. fromJson
 * skips unknown keys and rejects an active or assigned that is missing or null. toJson writes the
 * keys in options order.
 */
package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class QuestionRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionRemoteDto>() {
    /**
     * The order fixes the indices that selectName returns: active is 0, assigned is 1 and by is 2.
     */
    val options: JsonReader.Options = JsonReader.Options.of("active", "assigned", "by")
    val activeAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "active")
    val byAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(), "by")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"QuestionRemoteDto"})"

    override fun fromJson(reader: JsonReader): QuestionRemoteDto {
        reader.beginObject()
        var active: Boolean? = null
        var assigned: Boolean? = null
        var by: UUID? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each match overwrites the local, so {"active":true,"active":false} yields false.
                0 -> active = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                1 -> assigned = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assigned", "assigned", reader)
                2 -> by = byAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required keys are checked only after endObject, so {"by":null} reads the whole object
        // and then fails on active, which is checked first.
        return QuestionRemoteDto(
                active = active ?: throw Util.missingProperty("active", "active", reader),
                assigned = assigned ?: throw Util.missingProperty("assigned", "assigned", reader),
                by = by
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuestionRemoteDto?) {
        // A null value is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        activeAdapter.toJson(writer, value_.active)
        writer.name("assigned")
        activeAdapter.toJson(writer, value_.assigned)
        writer.name("by")
        byAdapter.toJson(writer, value_.by)
        writer.endObject()
    }
}
