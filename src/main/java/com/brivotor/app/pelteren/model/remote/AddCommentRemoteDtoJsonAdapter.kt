/*
 * Converts AddCommentRemoteDto to and from a JSON object with the keys "text" and "type". fromJson
 * walks the object's fields and matches each name against a prebuilt option list. It hands each
 * value to a String adapter taken from the Moshi instance, then builds the DTO once the object
 * closes. toJson writes both keys in a fixed order and refuses a null DTO.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddCommentRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddCommentRemoteDto>() {
  /**
   * Index order matters: selectName returns 0 for "text" and 1 for "type", and the when branches
   * in fromJson rely on those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

  private val textAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "text")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(" + "AddCommentRemoteDto" + ")"

  override fun fromJson(reader: JsonReader): AddCommentRemoteDto {
    var text: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = textAdapter.fromJson(reader)
        // A JSON null for type fails here at once. An absent type key fails later, when the DTO is
        // built, so both cases reject the object.
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddCommentRemoteDto(
        text = text,
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddCommentRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
