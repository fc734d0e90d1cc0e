/*
 * Converts DocumentDetailsRequestRemoteDto to and from a JSON object with the keys id, title,
 * relations and is_team_visible. Each value goes to a child adapter that Moshi supplies once, at
 * construction. Reading accepts keys in any order and skips unknown ones. Writing emits the names
 * in a fixed order.
 */
package com.brivotor.app.documents.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class DocumentDetailsRequestRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentDetailsRequestRemoteDto>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "relations", "is_team_visible")

    private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val relationsAdapter: JsonAdapter<DocumentDetailsRequestRemoteDto.Relations?> = moshi.adapter(
        DocumentDetailsRequestRemoteDto.Relations::class.java,
        emptySet(),
        "relations"
    )
    private val isTeamVisibleAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_team_visible")

    /**
     * The builder argument is only an initial capacity and does not change the returned text.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("DocumentDetailsRequestRemoteDto").append(')')
    }

    override fun fromJson(reader: JsonReader): DocumentDetailsRequestRemoteDto {
        var id: UUID? = null
        var title: String? = null
        var relations: DocumentDetailsRequestRemoteDto.Relations? = null
        var isTeamVisible: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails at once, while the other three fields accept
                // null.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = titleAdapter.fromJson(reader)
                2 -> relations = relationsAdapter.fromJson(reader)
                3 -> isTeamVisible = isTeamVisibleAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id throws only here, after the whole object has been read. Absent optional
        // keys leave their fields null.
        return DocumentDetailsRequestRemoteDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            relations = relations,
            is_team_visible = isTeamVisible
        )
    }

    override fun toJson(writer: JsonWriter, value: DocumentDetailsRequestRemoteDto?) {
        // Null is rejected instead of being written; callers who need a nullable value wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        // Every RequestFactory function leaves title and is_team_visible null. Whether those keys
        // then appear with null or are dropped depends on the writer's serializeNulls setting.
        titleAdapter.toJson(writer, value.title)
        writer.name("relations")
        relationsAdapter.toJson(writer, value.relations)
        writer.name("is_team_visible")
        isTeamVisibleAdapter.toJson(writer, value.is_team_visible)
        writer.endObject()
    }
}
