/*
 * Converts TitleRequestRemoteDto to and from a JSON object with one required title string, and
 * ignores any other keys while reading.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TitleRequestRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TitleRequestRemoteDto>() {
  val options: JsonReader.Options = JsonReader.Options.of("title")

  val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(${"TitleRequestRemoteDto"})"

  override fun fromJson(reader: JsonReader): TitleRequestRemoteDto {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // Null and absence fail in separate places: {"title": null} throws unexpectedNull here,
        // while {} reaches missingProperty after the object closes.
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
      }
    }
    reader.endObject()
    return TitleRequestRemoteDto(
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  /**
   * Writing a null DTO throws NullPointerException, so callers that need null output must use
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TitleRequestRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
