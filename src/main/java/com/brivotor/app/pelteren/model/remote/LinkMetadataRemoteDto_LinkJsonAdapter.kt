/*
 * Reads and writes a single LinkMetadataRemoteDto.Link as a JSON object with "media" and "href"
 * keys. The media object is passed to the Media adapter from the Moshi instance. href is read as a
 * plain string with no further checks. Keys outside these two are skipped.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkMetadataRemoteDto_LinkJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinkMetadataRemoteDto.Link>() {
  private val options: JsonReader.Options = JsonReader.Options.of("media", "href")

  private val mediaAdapter: JsonAdapter<LinkMetadataRemoteDto.Media?> =
      moshi.adapter<LinkMetadataRemoteDto.Media?>(LinkMetadataRemoteDto.Media::class.java,
      emptySet(), "media")

  private val hrefAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "href")

  override fun toString(): String = "GeneratedJsonAdapter(" + "LinkMetadataRemoteDto.Link" + ")"

  override fun fromJson(reader: JsonReader): LinkMetadataRemoteDto.Link {
    var media: LinkMetadataRemoteDto.Media? = null
    var href: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> media = mediaAdapter.fromJson(reader)
        // Both fields are nullable, so neither branch checks for null, and an empty object {}
        // yields Link(null, null).
        1 -> href = hrefAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkMetadataRemoteDto.Link(
        media = media,
        href = href
    )
  }

  /**
   * Writes media before href whatever order the keys had when parsed. A null Link is refused
   * rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: LinkMetadataRemoteDto.Link?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("media")
    mediaAdapter.toJson(writer, value_.media)
    writer.name("href")
    hrefAdapter.toJson(writer, value_.href)
    writer.endObject()
  }
}
