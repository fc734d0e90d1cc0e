/*
 * Converts TeamRemoteDto to and from a JSON object whose only known key is members. Each element
 * of that array is decoded by the member adapter that Moshi resolves for TeamMemberRemoteDto, so
 * any element error stops the whole read. Other keys are skipped.
 */
package com.brivotor.app.team.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TeamRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TeamRemoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("members")

  /**
   * An empty array is accepted and yields an empty list.
   */
  private val membersAdapter: JsonAdapter<List<TeamMemberRemoteDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TeamMemberRemoteDto::class.java), emptySet(), "members")

  public override fun fromJson(reader: JsonReader): TeamRemoteDto {
    var members: List<TeamMemberRemoteDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for members fails here, while an absent key fails only when the DTO is
        // built.
        0 -> members = membersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members",
            "members", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} reaches this point with members still null and throws a missing-property
    // error.
    return TeamRemoteDto(
        members = members ?: throw Util.missingProperty("members", "members", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: TeamRemoteDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("members")
    membersAdapter.toJson(writer, value.members)
    writer.endObject()
  }

  /**
   * The capacity 35 is the 21-character prefix, plus the 13-character class name, plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TeamRemoteDto").append(')') }
}
