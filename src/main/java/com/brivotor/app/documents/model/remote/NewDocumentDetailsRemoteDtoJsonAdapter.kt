/*
 * Maps NewDocumentDetailsRemoteDto to and from a JSON object with one required documents array of
 * DocumentVersionRemoteDto, the same shape DocumentsDetailsRemoteDtoJsonAdapter handles. Each
 * element is parsed by the nested list adapter obtained from Moshi at construction. Names other
 * than documents are skipped. The result is built only after endObject, so the whole object is
 * consumed first.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewDocumentDetailsRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewDocumentDetailsRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("documents")

  private val documentsAdapter: JsonAdapter<List<DocumentVersionRemoteDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DocumentVersionRemoteDto::class.java), emptySet(), "documents")

  override fun fromJson(reader: JsonReader): NewDocumentDetailsRemoteDto {
    var documents: List<DocumentVersionRemoteDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    // Reaching this point with documents null means the key never appeared; for example, {"other":
    // 1} throws missingProperty.
    return NewDocumentDetailsRemoteDto(
        documents = documents ?: throw Util.missingProperty("documents", "documents", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewDocumentDetailsRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documents")
    documentsAdapter.toJson(writer, value_.documents)
    writer.endObject()
  }

  /**
   * 49 is exact: a 21-character prefix, a 27-character type name and one parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NewDocumentDetailsRemoteDto").append(')') }
}
