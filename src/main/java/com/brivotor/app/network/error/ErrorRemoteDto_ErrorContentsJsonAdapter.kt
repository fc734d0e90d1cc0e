/*
 * Reads and writes the inner error object with the fields "error_code" and "messages". Both are
 * optional, so fromJson never fails for missing or null entries. A String adapter and a
 * List<String> adapter are fetched from Moshi once at construction and reused for every call, and
 * unknown keys are skipped.
 */
package com.brivotor.app.network.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ErrorRemoteDto_ErrorContentsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorRemoteDto.ErrorContents>() {
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(")
      append("ErrorRemoteDto.ErrorContents").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("error_code", "messages")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "error_code")

  /**
   * The parameterized List<String> type is built explicitly so that Moshi returns an adapter that
   * reads a JSON array of strings, e.g. ["a","b"].
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(kotlin.collections.List::class.java, String::class.java), emptySet(), "messages")

  public override fun fromJson(reader: JsonReader): ErrorRemoteDto.ErrorContents {
    var errorCode: String? = null
    var messages: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorCode = stringAdapter.fromJson(reader)
        1 -> messages = listOfStringAdapter.fromJson(reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // For {"error_code":"E1","extra":1}, the result is ErrorContents("E1", null): "extra" is
    // skipped and messages stays null.
    return ErrorRemoteDto.ErrorContents(
        error_code = errorCode,
        messages = messages
    )
  }

  public override fun toJson(writer: JsonWriter, value: ErrorRemoteDto.ErrorContents?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_code")
    stringAdapter.toJson(writer, value.error_code)
    writer.name("messages")
    listOfStringAdapter.toJson(writer, value.messages)
    writer.endObject()
  }
}
