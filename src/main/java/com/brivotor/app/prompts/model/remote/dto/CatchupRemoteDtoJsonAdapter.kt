/*
 * Reads and writes CatchupRemoteDto as a JSON object with a single required prompts key holding an
 * array of PromptRemoteDto. The array elements go through a list adapter taken from Moshi.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CatchupRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CatchupRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prompts")

  private val promptsAdapter: JsonAdapter<List<PromptRemoteDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PromptRemoteDto::class.java), emptySet(),
      "prompts")

  override fun fromJson(reader: JsonReader): CatchupRemoteDto {
    var prompts: List<PromptRemoteDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for prompts throws here, while an absent key gets through the loop and
        // throws when the object is built below. Either way, the result always carries a list,
        // which may be empty.
        0 -> prompts =
            promptsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompts", "prompts", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CatchupRemoteDto(
        prompts = prompts ?: throw Util.missingProperty("prompts", "prompts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CatchupRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prompts")
    promptsAdapter.toJson(writer, value_.prompts)
    writer.endObject()
  }

  /**
   * The capacity of 38 is 21 characters for the prefix, 16 for the class name and 1 for the
   * closing bracket.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CatchupRemoteDto").append(')')
    }
}
