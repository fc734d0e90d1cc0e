/*
 * Reads and writes ResultRemoteDto as a JSON object whose one "result" field is handled by a
 * delegate adapter chosen for the concrete type argument. The constructor needs exactly one type
 * argument, from which the delegate is looked up once. fromJson then scans the object's keys,
 * delegates "result" and skips all others, and fails if that field is null or absent.
 */
package com.brivotor.app.network

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ResultRemoteDtoJsonAdapter<ResultT : Any>(
  moshi: Moshi,
  types: Array<out Type>,
) : JsonAdapter<ResultRemoteDto<ResultT>>() {
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("ResultRemoteDto").append(')')
    }

  init {
    // Only types[0] is used below, so any other count is rejected here at construction rather than
    // silently ignored.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [ResultT], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<ResultT> = moshi.adapter<ResultT>(types[0],
      emptySet(), "result")

  public override fun fromJson(reader: JsonReader): ResultRemoteDto<ResultT> {
    var result: ResultT? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // If "result" appears more than once, each occurrence replaces the previous one, so
            // the last value wins.
            result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                "result", reader)
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    return ResultRemoteDto<ResultT>(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ResultRemoteDto<ResultT>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
