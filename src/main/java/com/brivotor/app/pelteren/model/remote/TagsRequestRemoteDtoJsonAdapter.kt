/*
 * Reads and writes TagsRequestRemoteDto as a JSON object with one required related_tags array, and
 * leaves each element to the adapter Moshi resolves for List of TagRemoteDto.
 */
package com.brivotor.app.pelteren.model.remote

import com.brivotor.app.tags.model.remote.TagRemoteDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TagsRequestRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TagsRequestRemoteDto>() {
  val options: JsonReader.Options = JsonReader.Options.of("related_tags")

  val relatedTagsAdapter: JsonAdapter<List<TagRemoteDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      TagRemoteDto::class.java), emptySet(), "related_tags")

  override fun toString(): String = "GeneratedJsonAdapter(${"TagsRequestRemoteDto"})"

  override fun fromJson(reader: JsonReader): TagsRequestRemoteDto {
    var relatedTags: List<TagRemoteDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys other than related_tags give -1, and both the name and the value are skipped, so
      // extra fields are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // An explicit null fails here through unexpectedNull, while an absent key is caught after
        // endObject by missingProperty; for example {"related_tags": null} fails here and {} fails
        // at the return.
        0 -> relatedTags = relatedTagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "related_tags", "related_tags", reader)
      }
    }
    reader.endObject()
    return TagsRequestRemoteDto(
        related_tags = relatedTags ?: throw Util.missingProperty("related_tags", "related_tags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagsRequestRemoteDto?) {
    // Writing a null DTO throws; callers that need null output wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("related_tags")
    relatedTagsAdapter.toJson(writer, value_.related_tags)
    writer.endObject()
  }
}
