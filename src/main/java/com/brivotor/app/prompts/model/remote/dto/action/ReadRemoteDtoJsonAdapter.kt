/*
 * Converts ReadRemoteDto to and from a JSON object through Moshi's streaming reader and writer.
 * The constructor resolves one adapter per value type from the given Moshi, so adapters for
 * Instant and UUID must be available there. fromJson gathers keys into nullable locals and builds
 * the object once the closing brace is read. toJson emits the same five keys in options order.
 */
package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import org.threeten.bp.Instant
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReadRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReadRemoteDto>() {
    /**
     * Positions in this list are what selectName returns: 4 is unread_chat_comments, and -1 means
     * no match.
     */
    val options: JsonReader.Options = JsonReader.Options.of("done", "can", "date", "by", "unread_chat_comments")
    val doneAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "done")
    val dateAdapter: JsonAdapter<Instant?> =
        moshi.adapter(Instant::class.java, emptySet(), "date")
    val byAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(), "by")
    /**
     * javaObjectType yields a Boolean adapter whose result may be null, unlike the primitive
     * doneAdapter that both done and can go through.
     */
    val unreadChatCommentsAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "unread_chat_comments")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"ReadRemoteDto"})"

    override fun fromJson(reader: JsonReader): ReadRemoteDto {
        reader.beginObject()
        var done: Boolean? = null
        var can: Boolean? = null
        var date: Instant? = null
        var by: UUID? = null
        var unreadChatComments: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // With -1 the name is still unread, so skipName consumes it before skipValue
                    // discards the value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value throws right away, while a missing key is reported only after
                // reader.endObject().
                0 -> done = doneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("done", "done", reader)
                1 -> can = doneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("can", "can", reader)
                2 -> date = dateAdapter.fromJson(reader)
                3 -> by = byAdapter.fromJson(reader)
                // unread_chat_comments may be absent or null, and both cases leave the local null.
                4 -> unreadChatComments = unreadChatCommentsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"can":true,"done":true,"x":0} gives true for done and can and null for the
        // other three, since key order in the JSON does not matter.
        return ReadRemoteDto(
                done = done ?: throw Util.missingProperty("done", "done", reader),
                can = can ?: throw Util.missingProperty("can", "can", reader),
                date = date,
                by = by,
                unread_chat_comments = unreadChatComments
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReadRemoteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("done")
        doneAdapter.toJson(writer, value_.done)
        writer.name("can")
        doneAdapter.toJson(writer, value_.can)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("by")
        byAdapter.toJson(writer, value_.by)
        writer.name("unread_chat_comments")
        unreadChatCommentsAdapter.toJson(writer, value_.unread_chat_comments)
        writer.endObject()
    }
}
