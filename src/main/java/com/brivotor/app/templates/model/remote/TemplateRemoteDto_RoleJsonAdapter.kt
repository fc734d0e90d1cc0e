/*
 * Reads and writes TemplateRemoteDto.Role, a JSON object with one required string name, through
 * the String adapter obtained from Moshi. Role objects appear as the values of the roles map in
 * TemplateRemoteDto.
 */
package com.brivotor.app.templates.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TemplateRemoteDto_RoleJsonAdapter(moshi: Moshi) :
    JsonAdapter<TemplateRemoteDto.Role>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = "GeneratedJsonAdapter(TemplateRemoteDto.Role)"

  public override fun fromJson(reader: JsonReader): TemplateRemoteDto.Role {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "name": null throws here, while a missing name throws at construction below. Both
        // failures name the key and the reader path.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateRemoteDto.Role(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TemplateRemoteDto.Role?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output is always a single name pair, so other keys read from the input are dropped on a
    // round trip.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
