/*
 * Maps a participant JSON object to PromptRemoteDto.Participant and back with Moshi. Seven keys
 * are required: participant_guid, the three flags is_assignee, is_recipient and is_sender,
 * email_address, avatar and initials. The other five, display_name, first_name, last_name,
 * is_signed and last_read, may be missing or null. fromJson gathers values into nullable locals by
 * options index and checks the required ones once the object is closed, and toJson writes all
 * twelve keys in options order.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant
import java.util.UUID

class PromptRemoteDto_ParticipantJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromptRemoteDto.Participant>() {
    /**
     * The when branches 0 to 11 in fromJson follow this order, so moving a name here remaps every
     * key after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "participant_guid",
        "is_assignee",
        "is_recipient",
        "is_sender",
        "email_address",
        "avatar",
        "initials",
        "display_name",
        "first_name",
        "last_name",
        "is_signed",
        "last_read",
    )

    private val participantGuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(
        UUID::class.java,
        emptySet(), "participant_guid"
    )

    /**
     * Shared by is_assignee, is_recipient and is_sender. It asks for the primitive boolean class,
     * whereas nullableBooleanAdapter asks for the boxed type because is_signed may be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(), "is_assignee"
    )

    /**
     * Shared by the required strings email_address, avatar and initials, even though only the
     * first of them is named in the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "email_address"
    )

    /**
     * Looks up the same String class as stringAdapter. Only the declared Kotlin type differs, and
     * it lets display_name, first_name and last_name hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "display_name"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(), "is_signed"
    )

    /**
     * last_read is optional. Its value is stored without a null check.
     */
    private val lastReadAdapter: JsonAdapter<Instant?> = moshi.adapter<Instant?>(
        Instant::class.java,
        emptySet(), "last_read"
    )

    /**
     * Returns a complete Participant or throws. A null value for a required key fails inside the
     * loop, and an absent required key fails after endObject. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PromptRemoteDto.Participant {
        var participantGuid: UUID? = null
        var isAssignee: Boolean? = null
        var isRecipient: Boolean? = null
        var isSender: Boolean? = null
        var emailAddress: String? = null
        var avatar: String? = null
        var initials: String? = null
        var displayName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var isSigned: Boolean? = null
        var lastRead: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    participantGuid = participantGuidAdapter.fromJson(reader)
                    if (participantGuid == null) {
                        throw Util.unexpectedNull(
                            "participant_guid",
                            "participant_guid", reader
                        )
                    }
                }

                1 -> {
                    isAssignee = booleanAdapter.fromJson(reader)
                    if (isAssignee == null) {
                        throw Util.unexpectedNull(
                            "is_assignee",
                            "is_assignee", reader
                        )
                    }
                }

                2 -> {
                    isRecipient = booleanAdapter.fromJson(reader)
                    if (isRecipient == null) {
                        throw Util.unexpectedNull(
                            "is_recipient",
                            "is_recipient", reader
                        )
                    }
                }

                3 -> {
                    isSender = booleanAdapter.fromJson(reader)
                    if (isSender == null) {
                        throw Util.unexpectedNull(
                            "is_sender",
                            "is_sender", reader
                        )
                    }
                }

                4 -> {
                    emailAddress = stringAdapter.fromJson(reader)
                    if (emailAddress == null) {
                        throw Util.unexpectedNull(
                            "email_address",
                            "email_address", reader
                        )
                    }
                }

                // avatar and initials are required, unlike the name fields below. A participant
                // object without an avatar key fails after the loop.
                5 -> {
                    avatar = stringAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw Util.unexpectedNull(
                            "avatar", "avatar",
                            reader
                        )
                    }
                }

                6 -> {
                    initials = stringAdapter.fromJson(reader)
                    if (initials == null) {
                        throw Util.unexpectedNull(
                            "initials", "initials",
                            reader
                        )
                    }
                }

                // Branches 7 to 11 store their results without null checks, so these keys may be
                // missing or null.
                7 ->
                    displayName = nullableStringAdapter.fromJson(reader)

                8 ->
                    firstName = nullableStringAdapter.fromJson(reader)

                9 ->
                    lastName = nullableStringAdapter.fromJson(reader)

                // A missing or null is_signed leaves isSigned null, so the DTO keeps "not given"
                // apart from false.
                10 ->
                    isSigned = nullableBooleanAdapter.fromJson(reader)

                11 ->
                    lastRead = lastReadAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks follow options order, so an object missing both email_address and initials
        // reports email_address.
        if (participantGuid == null) {
            throw Util.missingProperty(
                "participant_guid",
                "participant_guid", reader
            )
        }
        if (isAssignee == null) {
            throw Util.missingProperty("is_assignee", "is_assignee", reader)
        }
        if (isRecipient == null) {
            throw Util.missingProperty("is_recipient", "is_recipient", reader)
        }
        if (isSender == null) {
            throw Util.missingProperty("is_sender", "is_sender", reader)
        }
        if (emailAddress == null) {
            throw Util.missingProperty("email_address", "email_address", reader)
        }
        if (avatar == null) {
            throw Util.missingProperty("avatar", "avatar", reader)
        }
        if (initials == null) {
            throw Util.missingProperty("initials", "initials", reader)
        }
        // Required locals are smart-cast to non-null by the checks above, and the five optional
        // ones are passed through as they are.
        return PromptRemoteDto.Participant(
            participant_guid = participantGuid,
            is_assignee = isAssignee,
            is_recipient = isRecipient,
            is_sender = isSender,
            email_address = emailAddress,
            avatar = avatar,
            initials = initials,
            display_name = displayName,
            first_name = firstName,
            last_name = lastName,
            is_signed = isSigned,
            last_read = lastRead,
        )
    }

    /**
     * Writes all twelve keys in options order and hands the nullable fields to their adapters
     * unchanged. A null Participant is rejected, so callers that may hold null need a nullSafe()
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: PromptRemoteDto.Participant?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("participant_guid")
        participantGuidAdapter.toJson(writer, value.participant_guid)
        writer.name("is_assignee")
        booleanAdapter.toJson(writer, value.is_assignee)
        writer.name("is_recipient")
        booleanAdapter.toJson(writer, value.is_recipient)
        writer.name("is_sender")
        booleanAdapter.toJson(writer, value.is_sender)
        writer.name("email_address")
        stringAdapter.toJson(writer, value.email_address)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("initials")
        stringAdapter.toJson(writer, value.initials)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value.display_name)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.first_name)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.last_name)
        writer.name("is_signed")
        nullableBooleanAdapter.toJson(writer, value.is_signed)
        writer.name("last_read")
        lastReadAdapter.toJson(writer, value.last_read)
        writer.endObject()
    }

    /**
     * The capacity of 49 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 27 for "PromptRemoteDto.Participant" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("PromptRemoteDto.Participant")
        append(")")
    }
}
