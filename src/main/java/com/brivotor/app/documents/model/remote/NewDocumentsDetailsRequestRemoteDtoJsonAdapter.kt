/*
 * Handles JSON for NewDocumentsDetailsRequestRemoteDto, whose documents array holds
 * DocumentDetailsRequestRemoteDto elements converted by the list adapter Moshi supplies. fromJson
 * walks the object once, keeping the last documents value seen and skipping unknown names, then
 * checks that the list was present. toJson writes the single documents name and delegates the
 * list, so the element format depends entirely on the nested adapter.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewDocumentsDetailsRequestRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewDocumentsDetailsRequestRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("documents")

  private val documentsAdapter: JsonAdapter<List<DocumentDetailsRequestRemoteDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DocumentDetailsRequestRemoteDto::class.java), emptySet(), "documents")

  override fun fromJson(reader: JsonReader): NewDocumentsDetailsRequestRemoteDto {
    var documents: List<DocumentDetailsRequestRemoteDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails immediately with unexpectedNull. An empty array [] is accepted and
        // gives an empty list.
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
    return NewDocumentsDetailsRequestRemoteDto(
        documents = documents ?: throw Util.missingProperty("documents", "documents", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewDocumentsDetailsRequestRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documents")
    documentsAdapter.toJson(writer, value_.documents)
    writer.endObject()
  }

  /**
   * 57 characters: 21 for the prefix, 35 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("NewDocumentsDetailsRequestRemoteDto").append(')') }
}
