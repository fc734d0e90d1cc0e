/*
 * Reads and writes NotificationCampaignRemoteDto as a JSON object with three required string
 * fields. One shared String adapter serves all three fields. fromJson tracks each field in a
 * nullable local while scanning keys in any order, skipping unknown ones. A field present with a
 * JSON null fails at once, while a field that never appears fails only after the object is closed.
 */
package com.brivotor.app.notifications.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NotificationCampaignRemoteDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationCampaignRemoteDto>() {
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(")
      append("NotificationCampaignRemoteDto").append(')')
    }

  /**
   * The index of each name here is the case number matched in fromJson, so reordering these names
   * requires reordering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaign", "medium", "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "campaign")

  public override fun fromJson(reader: JsonReader): NotificationCampaignRemoteDto {
    var campaign: String? = null
    var medium: String? = null
    var source: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> campaign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaign",
            "campaign", reader)
        1 -> medium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medium",
            "medium", reader)
        2 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"campaign":"c","medium":"m"}, reading reaches this point with source still null and
    // throws a missing-property error naming source.
    return NotificationCampaignRemoteDto(
        campaign = campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
        medium = medium ?: throw Util.missingProperty("medium", "medium", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NotificationCampaignRemoteDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaign")
    stringAdapter.toJson(writer, value.campaign)
    writer.name("medium")
    stringAdapter.toJson(writer, value.medium)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.endObject()
  }
}
