/*
 * Converts UserIdentityRemoteDto to and from a JSON object with Moshi. fromJson matches each key
 * against options and fills a nullable local per field. Only sub is required. It is checked both
 * for an explicit null and, after the object closes, for absence. toJson writes all ten keys back
 * under the same names, including the role claim's URI key. The Moshi instance given at
 * construction must be able to supply adapters for UUID and DateTime.
 */
package com.brivotor.app.authentication.model.remote

import java.util.UUID
import time.DateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserIdentityRemoteDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserIdentityRemoteDto>() {
  /**
   * The role is read from a key that is a full claim URI, not from "account_role". Its index 8 is
   * what routes it to accountRole. The order of these names must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sub", "given_name", "family_name",
      "email_address", "generation", "just_signed_up", "created", "account_id",
      "http://schemas.microsoft.com/ws/2008/06/identity/claims/role", "team_member_count")

  /**
   * This adapter is used only for the required sub. account_id uses the separate nullable UUID
   * adapter.
   */
  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "sub")

  /**
   * Despite its name, this adapter is typed String? and serves every optional string field, so a
   * JSON null simply leaves the field null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "given_name")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "just_signed_up")

  private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
      "account_id")

  override fun toString(): String = "GeneratedJsonAdapter(UserIdentityRemoteDto)"

  override fun fromJson(reader: JsonReader): UserIdentityRemoteDto {
    var subject: UUID? = null
    var givenName: String? = null
    var familyName: String? = null
    var emailAddress: String? = null
    var generation: String? = null
    var justSignedUp: DateTime? = null
    var created: DateTime? = null
    var accountId: UUID? = null
    var accountRole: String? = null
    var teamMemberCount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          // sub is the only field whose explicit null is rejected. Every other field accepts null.
          0 -> subject = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sub", "sub",
              reader)
          1 -> givenName = stringAdapter.fromJson(reader)
          2 -> familyName = stringAdapter.fromJson(reader)
          3 -> emailAddress = stringAdapter.fromJson(reader)
          4 -> generation = stringAdapter.fromJson(reader)
          5 -> justSignedUp = nullableDateTimeAdapter.fromJson(reader)
          6 -> created = nullableDateTimeAdapter.fromJson(reader)
          7 -> accountId = nullableUUIDAdapter.fromJson(reader)
          8 -> accountRole = stringAdapter.fromJson(reader)
          9 -> teamMemberCount = stringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping both the name and the value drops unlisted claims that the identity
            // response may carry.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // For example, {"sub":"<uuid>","given_name":null,"iss":"x"} gives a DTO with sub set, every
    // other field null, and "iss" ignored. Without "sub", missingProperty throws here.
    return UserIdentityRemoteDto(
        sub = subject ?: throw Util.missingProperty("sub", "sub", reader),
        given_name = givenName,
        family_name = familyName,
        email_address = emailAddress,
        generation = generation,
        just_signed_up = justSignedUp,
        created = created,
        account_id = accountId,
        account_role = accountRole,
        team_member_count = teamMemberCount
    )
  }

  /**
   * The role is written back under the claim URI so that output round-trips through fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: UserIdentityRemoteDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sub")
    uuidAdapter.toJson(writer, value_.sub)
    writer.name("given_name")
    stringAdapter.toJson(writer, value_.given_name)
    writer.name("family_name")
    stringAdapter.toJson(writer, value_.family_name)
    writer.name("email_address")
    stringAdapter.toJson(writer, value_.email_address)
    writer.name("generation")
    stringAdapter.toJson(writer, value_.generation)
    writer.name("just_signed_up")
    nullableDateTimeAdapter.toJson(writer, value_.just_signed_up)
    writer.name("created")
    nullableDateTimeAdapter.toJson(writer, value_.created)
    writer.name("account_id")
    nullableUUIDAdapter.toJson(writer, value_.account_id)
    writer.name("http://schemas.microsoft.com/ws/2008/06/identity/claims/role")
    stringAdapter.toJson(writer, value_.account_role)
    writer.name("team_member_count")
    stringAdapter.toJson(writer, value_.team_member_count)
    writer.endObject()
  }
}
