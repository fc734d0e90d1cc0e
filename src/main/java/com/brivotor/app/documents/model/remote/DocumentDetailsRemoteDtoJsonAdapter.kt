/*
 * Moshi adapter that turns a document-details JSON object into DocumentDetailsRemoteDto and back,
 * handing each field value to a child adapter fetched from the Moshi instance at construction.
 * Reading walks the object once and parks each recognised field in a nullable local. The DTO is
 * built only after the closing brace, so key order in the input does not matter. document_id and
 * versions must be present and non-null, while both tag lists and relations may be absent or null.
 * Writing emits the five keys in a fixed order.
 */
package com.brivotor.app.documents.model.remote

import com.brivotor.app.tags.model.remote.TagRemoteDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

class DocumentDetailsRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentDetailsRemoteDto>() {
    /**
     * The position of each name here is the index selectName returns and the when in fromJson
     * matches; -1 means an unlisted key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "document_id",
        "related_tags",
        "implicitly_related_tags",
        "versions",
        "relations",
    )

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "document_id")
    /**
     * One adapter serves both related_tags and implicitly_related_tags because they share an
     * element type.
     */
    private val tagListAdapter: JsonAdapter<List<TagRemoteDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TagRemoteDto::class.java), emptySet(), "related_tags")
    private val documentVersionListAdapter: JsonAdapter<List<DocumentVersionRemoteDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DocumentVersionRemoteDto::class.java), emptySet(), "versions")
    private val relationsAdapter: JsonAdapter<DocumentDetailsRemoteDto.Relations> =
        moshi.adapter(DocumentDetailsRemoteDto.Relations::class.java, emptySet(), "relations")

    override fun fromJson(reader: JsonReader): DocumentDetailsRemoteDto {
        var documentId: UUID? = null
        var relatedTags: List<TagRemoteDto>? = null
        var implicitlyRelatedTags: List<TagRemoteDto>? = null
        var versions: List<DocumentVersionRemoteDto>? = null
        var relations: DocumentDetailsRemoteDto.Relations? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here at once, while a missing key is caught only after
                // the loop.
                0 -> documentId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("document_id", "document_id", reader)
                1 -> relatedTags = tagListAdapter.fromJson(reader)
                2 -> implicitlyRelatedTags = tagListAdapter.fromJson(reader)
                3 -> versions = documentVersionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versions", "versions", reader)
                // Each branch assigns over any earlier value, so when a key is repeated the last
                // occurrence wins.
                4 -> relations = relationsAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, nested content
                    // included, so the next hasNext call sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object holding only versions reaches this point with documentId still
        // null and throws missingProperty for document_id.
        return DocumentDetailsRemoteDto(
            document_id = documentId ?: throw Util.missingProperty("document_id", "document_id", reader),
            related_tags = relatedTags,
            implicitly_related_tags = implicitlyRelatedTags,
            versions = versions ?: throw Util.missingProperty("versions", "versions", reader),
            relations = relations,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentDetailsRemoteDto?) {
        // A null DTO is rejected; callers need a nullSafe wrapper to allow one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("document_id")
        uuidAdapter.toJson(writer, value_.document_id)
        writer.name("related_tags")
        tagListAdapter.toJson(writer, value_.related_tags)
        writer.name("implicitly_related_tags")
        tagListAdapter.toJson(writer, value_.implicitly_related_tags)
        writer.name("versions")
        documentVersionListAdapter.toJson(writer, value_.versions)
        writer.name("relations")
        relationsAdapter.toJson(writer, value_.relations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocumentDetailsRemoteDto)"
}
