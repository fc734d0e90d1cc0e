/*
 * Converts InviteTeamMemberRemoteDto to and from a JSON object with the keys email_address,
 * first_name and last_name. Reading walks the object's names once and matches each against a fixed
 * options table. Values are handed to adapters taken from the Moshi instance when the adapter is
 * built. The object is built only after the closing brace, so the required-field check runs once
 * the whole object has been read. Writing emits the three names in a fixed order.
 */
package com.brivotor.app.team.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InviteTeamMemberRemoteDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<InviteTeamMemberRemoteDto>() {
  /**
   * The index order must match the when branches in fromJson: 0 is email_address, 1 is first_name
   * and 2 is last_name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email_address", "first_name",
      "last_name")

  private val emailAddressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email_address")

  /**
   * One nullable string adapter serves both name fields; the "first_name" label only feeds error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "first_name")

  public override fun fromJson(reader: JsonReader): InviteTeamMemberRemoteDto {
    var emailAddress: String? = null
    var firstName: String? = null
    var lastName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> emailAddress = emailAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "email_address", "email_address", reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InviteTeamMemberRemoteDto(
        email_address = emailAddress ?: throw Util.missingProperty("email_address", "email_address",
            reader),
        first_name = firstName,
        last_name = lastName,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: InviteTeamMemberRemoteDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email_address")
    emailAddressAdapter.toJson(writer, value.email_address)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.first_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.last_name)
    writer.endObject()
  }

  /**
   * The capacity 47 is the 21-character prefix, plus the 25-character class name, plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("InviteTeamMemberRemoteDto").append(')') }
}
