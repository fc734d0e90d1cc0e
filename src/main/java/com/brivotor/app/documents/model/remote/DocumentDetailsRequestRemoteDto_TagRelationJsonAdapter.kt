/*
 * Encodes a TagRelation as {"id": <uuid>} and decodes the same shape. A null id and a missing id
 * each raise their own error. Unrecognised keys are skipped.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class DocumentDetailsRequestRemoteDto_TagRelationJsonAdapter(moshi: Moshi) :
    JsonAdapter<DocumentDetailsRequestRemoteDto.TagRelation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("DocumentDetailsRequestRemoteDto.TagRelation").append(')')
    }

    override fun fromJson(reader: JsonReader): DocumentDetailsRequestRemoteDto.TagRelation {
        var id: UUID? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The elvis throw fires only for an explicit null value; a missing key is caught
                // when the object is built below.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // selectName does not consume a name it cannot match, so it is skipped here
                    // along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DocumentDetailsRequestRemoteDto.TagRelation(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DocumentDetailsRequestRemoteDto.TagRelation?) {
        // A null TagRelation throws; wrap with nullSafe() to write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
