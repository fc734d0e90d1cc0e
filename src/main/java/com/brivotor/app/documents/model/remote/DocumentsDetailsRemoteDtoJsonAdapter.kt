/*
 * Reads and writes DocumentsDetailsRemoteDto, whose single documents key holds a list of
 * DocumentVersionRemoteDto parsed by a nested adapter from the shared Moshi. Unlike the nullable
 * relation fields, documents is required: reading fails if the key is absent or its value is null.
 * Unknown keys are skipped.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DocumentsDetailsRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DocumentsDetailsRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("documents")

  private val documentsAdapter: JsonAdapter<List<DocumentVersionRemoteDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DocumentVersionRemoteDto::class.java), emptySet(), "documents")

  override fun fromJson(reader: JsonReader): DocumentsDetailsRemoteDto {
    var documents: List<DocumentVersionRemoteDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"documents": null} throws unexpectedNull here. {} instead reaches the missingProperty
        // check below with documents still null.
        0 -> documents = documentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documents",
            "documents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This skips the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DocumentsDetailsRemoteDto(
        documents = documents ?: throw Util.missingProperty("documents", "documents", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DocumentsDetailsRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documents")
    documentsAdapter.toJson(writer, value_.documents)
    writer.endObject()
  }

  /**
   * 47 equals 21 prefix characters, 25 for the type name and one for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DocumentsDetailsRemoteDto").append(')') }
}
