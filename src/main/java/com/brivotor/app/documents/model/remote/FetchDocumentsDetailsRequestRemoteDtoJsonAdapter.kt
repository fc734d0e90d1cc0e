/*
 * Serializes FetchDocumentsDetailsRequestRemoteDto, an object holding a list of document UUIDs
 * under the JSON key document_ids. The Kotlin local is named documentIds, but the property and the
 * key keep the underscore form, so both error helpers receive document_ids twice. Reading
 * tolerates extra keys and any key order but requires the list, rejecting both null and absence.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

class FetchDocumentsDetailsRequestRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FetchDocumentsDetailsRequestRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("document_ids")

  private val documentIdsAdapter: JsonAdapter<List<UUID>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, UUID::class.java), emptySet(), "document_ids")

  override fun fromJson(reader: JsonReader): FetchDocumentsDetailsRequestRemoteDto {
    var documentIds: List<UUID>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The UUIDs in the list come from the UUID adapter that Moshi supplies. A null list throws
        // before assignment.
        0 -> documentIds = documentIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("document_ids", "document_ids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FetchDocumentsDetailsRequestRemoteDto(
        document_ids = documentIds ?: throw Util.missingProperty("document_ids", "document_ids",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FetchDocumentsDetailsRequestRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("document_ids")
    documentIdsAdapter.toJson(writer, value_.document_ids)
    writer.endObject()
  }

  /**
   * 59 = 21 for the prefix, 37 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("FetchDocumentsDetailsRequestRemoteDto").append(')') }
}
