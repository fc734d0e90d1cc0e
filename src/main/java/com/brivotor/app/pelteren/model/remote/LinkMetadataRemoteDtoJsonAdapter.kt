/*
 * Parses and writes LinkMetadataRemoteDto. It handles the top-level "url", "meta" and "links" keys
 * itself and hands the nested objects to Meta and Links adapters obtained from the Moshi instance.
 * So one fromJson call descends into the nested values through those adapters. All three fields
 * are nullable, so a missing key yields null instead of an error.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkMetadataRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinkMetadataRemoteDto>() {
  /**
   * The order here fixes the indices 0, 1 and 2 that fromJson matches. Reordering one without the
   * other would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "meta", "links")

  private val urlAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "url")

  private val metaAdapter: JsonAdapter<LinkMetadataRemoteDto.Meta?> =
      moshi.adapter<LinkMetadataRemoteDto.Meta?>(LinkMetadataRemoteDto.Meta::class.java,
      emptySet(), "meta")

  private val linksAdapter: JsonAdapter<LinkMetadataRemoteDto.Links?> =
      moshi.adapter<LinkMetadataRemoteDto.Links?>(LinkMetadataRemoteDto.Links::class.java,
      emptySet(), "links")

  override fun toString(): String = "GeneratedJsonAdapter(" + "LinkMetadataRemoteDto" + ")"

  override fun fromJson(reader: JsonReader): LinkMetadataRemoteDto {
    var url: String? = null
    var meta: LinkMetadataRemoteDto.Meta? = null
    var links: LinkMetadataRemoteDto.Links? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = urlAdapter.fromJson(reader)
        1 -> meta = metaAdapter.fromJson(reader)
        // For a body such as {"url":"u","extra":1,"links":{}}, url is set to "u" and "extra" is
        // skipped by the -1 branch. links becomes whatever the Links adapter returns for the empty
        // object, and meta stays null.
        2 -> links = linksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkMetadataRemoteDto(
        url = url,
        meta = meta,
        links = links
    )
  }

  override fun toJson(writer: JsonWriter, value_: LinkMetadataRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
