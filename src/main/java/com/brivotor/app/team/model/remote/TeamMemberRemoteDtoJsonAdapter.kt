/*
 * Converts TeamMemberRemoteDto to and from a JSON object with seven snake_case keys. fromJson
 * keeps a nullable local for each field and fills it as its name is matched, in whatever order the
 * keys arrive. Once the object closes, it builds the DTO. Two required-field failures differ: an
 * explicit JSON null for user_id, email_address, invitation_pending or roles throws while that
 * value is read, and an absent key throws only at construction. The optional first_name, last_name
 * and deactivated fields fall back to null when absent. toJson writes every key in declaration
 * order.
 */
package com.brivotor.app.team.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

public class TeamMemberRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TeamMemberRemoteDto>() {
  /**
   * The positions here are the numbers the when in fromJson switches on, so reordering this list
   * without renumbering the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "first_name",
      "last_name", "email_address", "invitation_pending", "deactivated", "roles")

  private val userIdAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "user_id")

  /**
   * This adapter is shared by first_name and last_name, so a bad last_name value is still reported
   * under the "first_name" label.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "first_name")

  private val emailAddressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email_address")

  /**
   * Uses the primitive boolean type, and the read below rejects null, so invitation_pending must
   * be a real true or false.
   */
  private val invitationPendingAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "invitation_pending")

  /**
   * javaObjectType asks for the boxed Boolean adapter, so that a JSON null for deactivated stays
   * null instead of failing.
   */
  private val deactivatedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "deactivated")

  /**
   * Builds the List<String> type at runtime, because Moshi needs the element type to decode each
   * entry of roles.
   */
  private val rolesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "roles")

  public override fun fromJson(reader: JsonReader): TeamMemberRemoteDto {
    var userId: UUID? = null
    var firstName: String? = null
    var lastName: String? = null
    var emailAddress: String? = null
    var invitationPending: Boolean? = null
    var deactivated: Boolean? = null
    var roles: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"user_id":"…","roles":null} fails at roles with an unexpected-null error
      // before the missing email_address is ever checked.
      when (reader.selectName(options)) {
        0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id",
            "user_id", reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader)
        3 -> emailAddress = emailAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "email_address", "email_address", reader)
        4 -> invitationPending = invitationPendingAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("invitation_pending", "invitation_pending", reader)
        // Unlike the other booleans, deactivated has no null check, so a null or absent value both
        // end up as null.
        5 -> deactivated = deactivatedAdapter.fromJson(reader)
        6 -> roles = rolesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roles", "roles",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so with several keys absent the error names the first
    // missing one, beginning with user_id.
    return TeamMemberRemoteDto(
        user_id = userId ?: throw Util.missingProperty("user_id", "user_id", reader),
        first_name = firstName,
        last_name = lastName,
        email_address = emailAddress ?: throw Util.missingProperty("email_address", "email_address",
            reader),
        invitation_pending = invitationPending ?: throw Util.missingProperty("invitation_pending",
            "invitation_pending", reader),
        deactivated = deactivated,
        roles = roles ?: throw Util.missingProperty("roles", "roles", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: TeamMemberRemoteDto?) {
    // A null DTO cannot be written directly; callers must wrap the adapter with nullSafe() to emit
    // a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional fields still go through their adapters, and the writer's serializeNulls
    // setting decides whether those keys appear.
    writer.beginObject()
    writer.name("user_id")
    userIdAdapter.toJson(writer, value.user_id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.first_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.last_name)
    writer.name("email_address")
    emailAddressAdapter.toJson(writer, value.email_address)
    writer.name("invitation_pending")
    invitationPendingAdapter.toJson(writer, value.invitation_pending)
    writer.name("deactivated")
    deactivatedAdapter.toJson(writer, value.deactivated)
    writer.name("roles")
    rolesAdapter.toJson(writer, value.roles)
    writer.endObject()
  }

  /**
   * The capacity 41 is the 21-character prefix, plus the 19-character class name, plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TeamMemberRemoteDto").append(')') }
}
