/*
 * Reads and writes TemplateRemoteDto.PromptDocument, a JSON object with a single required id,
 * using a UUID adapter taken from the Moshi instance. Reading skips every other key, and writing
 * emits only id.
 */
package com.brivotor.app.templates.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

public class TemplateRemoteDto_PromptDocumentJsonAdapter(moshi: Moshi) :
    JsonAdapter<TemplateRemoteDto.PromptDocument>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  public override fun toString(): String = "GeneratedJsonAdapter(TemplateRemoteDto.PromptDocument)"

  public override fun fromJson(reader: JsonReader): TemplateRemoteDto.PromptDocument {
    var id: UUID? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null id fails here at once. An object with no id key, such as {}, passes the loop and
        // fails at construction below.
        0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateRemoteDto.PromptDocument(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TemplateRemoteDto.PromptDocument?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output is always exactly one id pair, so any extra keys in the input are lost on a round
    // trip.
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
