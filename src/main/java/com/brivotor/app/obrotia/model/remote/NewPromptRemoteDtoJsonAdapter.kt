/*
 * Reads and writes NewPromptRemoteDto as a JSON object through Moshi. The constructor gets one
 * adapter per field type from the Moshi instance; fields of the same type share an adapter.
 * fromJson matches each key against options by index, collects values into locals, then builds the
 * DTO, throwing for any required field that is absent or explicitly null. toJson writes all eleven
 * keys in declaration order.
 */
package com.brivotor.app.obrotia.model.remote

import com.brivotor.app.tags.model.remote.TagRemoteDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

@Suppress("unused")
internal class NewPromptRemoteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewPromptRemoteDto>() {
    /**
     * selectName returns the position of a name in this list, so the numbered branches in fromJson
     * must stay aligned with it: inserting a name here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "assigned",
        "participants",
        "title",
        "comment",
        "comment_id",
        "attachments",
        "tickets",
        "related_connections",
        "related_tags",
        "permissions",
    )

    /**
     * Shared by type and title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Declared nullable and shared by assigned and comment_id, the two UUID fields that may be
     * null.
     */
    private val uuidAdapter: JsonAdapter<UUID?> =
        moshi.adapter(UUID::class.java, emptySet(), "assigned")

    /**
     * Shared by participants, attachments and related_connections; a null result for any of them
     * is still rejected by the checks in fromJson.
     */
    private val uuidListAdapter: JsonAdapter<List<UUID>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UUID::class.java), emptySet(), "participants")

    private val commentAdapter: JsonAdapter<NewPromptRemoteDto.Comment?> =
        moshi.adapter(NewPromptRemoteDto.Comment::class.java, emptySet(), "comment")

    private val ticketsAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "tickets")

    private val tagListAdapter: JsonAdapter<List<TagRemoteDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TagRemoteDto::class.java), emptySet(), "related_tags")

    private val permissionsAdapter: JsonAdapter<NewPromptRemoteDto.Permissions?> =
        moshi.adapter(NewPromptRemoteDto.Permissions::class.java, emptySet(), "permissions")

    /**
     * Locals start as null, which lets the final step tell an absent required key from a present
     * one. For the four nullable fields, a missing key and an explicit null both end as null. A
     * key repeated in the input overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): NewPromptRemoteDto {
        var type: String? = null
        var assigned: UUID? = null
        var participants: List<UUID>? = null
        var title: String? = null
        var comment: NewPromptRemoteDto.Comment? = null
        var commentId: UUID? = null
        var attachments: List<UUID>? = null
        var tickets: Map<String, String>? = null
        var relatedConnections: List<UUID>? = null
        var relatedTags: List<TagRemoteDto>? = null
        var permissions: NewPromptRemoteDto.Permissions? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required field fails here with unexpectedNull,
                // before the rest of the object is read.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                // No null check here, since assigned may legitimately be null or absent.
                1 -> assigned = uuidAdapter.fromJson(reader)

                2 -> participants = uuidListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("participants", "participants", reader)

                3 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                4 -> comment = commentAdapter.fromJson(reader)

                5 -> commentId = uuidAdapter.fromJson(reader)

                6 -> attachments = uuidListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attachments", "attachments", reader)

                7 -> tickets = ticketsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tickets", "tickets", reader)

                8 -> relatedConnections = uuidListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("related_connections", "related_connections", reader)

                9 -> relatedTags = tagListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("related_tags", "related_tags", reader)

                10 -> permissions = permissionsAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Required fields never seen in the object fail with missingProperty. For example, a body
        // without "tickets" throws even if every other key is present, while an empty {} map
        // passes.
        @Suppress("USELESS_CAST")
        return NewPromptRemoteDto(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            assigned = assigned,
            participants = participants ?: throw Util.missingProperty("participants", "participants", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            comment = comment,
            comment_id = commentId,
            attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
            tickets = tickets ?: throw Util.missingProperty("tickets", "tickets", reader),
            related_connections = relatedConnections ?: throw Util.missingProperty("related_connections", "related_connections", reader),
            related_tags = relatedTags ?: throw Util.missingProperty("related_tags", "related_tags", reader),
            permissions = permissions,
        )
    }

    override fun toJson(writer: JsonWriter, value: NewPromptRemoteDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Nullable fields are written the same way as required ones, with their null values handed
        // to their adapters.
        writer.name("type").also { stringAdapter.toJson(writer, value.type) }
        writer.name("assigned").also { uuidAdapter.toJson(writer, value.assigned) }
        writer.name("participants").also { uuidListAdapter.toJson(writer, value.participants) }
        writer.name("title").also { stringAdapter.toJson(writer, value.title) }
        writer.name("comment").also { commentAdapter.toJson(writer, value.comment) }
        writer.name("comment_id").also { uuidAdapter.toJson(writer, value.comment_id) }
        writer.name("attachments").also { uuidListAdapter.toJson(writer, value.attachments) }
        writer.name("tickets").also { ticketsAdapter.toJson(writer, value.tickets) }
        writer.name("related_connections").also { uuidListAdapter.toJson(writer, value.related_connections) }
        writer.name("related_tags").also { tagListAdapter.toJson(writer, value.related_tags) }
        writer.name("permissions").also { permissionsAdapter.toJson(writer, value.permissions) }
        writer.endObject()
    }

    /**
     * The 40 is the builder's starting capacity, not a length limit.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NewPromptRemoteDto").append(')')
    }
}
