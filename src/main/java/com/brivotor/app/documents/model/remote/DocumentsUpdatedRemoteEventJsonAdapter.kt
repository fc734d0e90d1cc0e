/*
 * Converts DocumentsUpdatedRemoteEvent to and from a JSON object whose documents key carries a
 * list of UUIDs. The element conversion is delegated to whatever UUID adapter the supplied Moshi
 * can resolve, and that lookup happens when this adapter is constructed. The list is required: a
 * null value and a missing key both end reading with an exception.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

class DocumentsUpdatedRemoteEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<DocumentsUpdatedRemoteEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("documents")

  private val documentsAdapter: JsonAdapter<List<UUID>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, UUID::class.java), emptySet(), "documents")

  override fun fromJson(reader: JsonReader): DocumentsUpdatedRemoteEvent {
    var documents: List<UUID>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is reported here under the documents name. An absent key is caught
        // after the loop instead.
        0 -> documents = documentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documents",
            "documents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DocumentsUpdatedRemoteEvent(
        documents = documents ?: throw Util.missingProperty("documents", "documents", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DocumentsUpdatedRemoteEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documents")
    documentsAdapter.toJson(writer, value_.documents)
    writer.endObject()
  }

  /**
   * 49 = 21 prefix characters + 27 type name characters + 1 parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DocumentsUpdatedRemoteEvent").append(')') }
}
