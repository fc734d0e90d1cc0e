/*
 * Converts DocumentVersionRemoteDto to and from JSON with Moshi's streaming reader and writer. The
 * constructor resolves one delegate adapter per field type, and fromJson and toJson route every
 * field through them. fromJson keeps each field in a local variable, matching keys by their index
 * in options, and builds the DTO only after the object closes, so the required-field checks run
 * last. toJson writes all seventeen keys in a fixed order.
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
import time.DateTime

public class DocumentVersionRemoteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocumentVersionRemoteDto>() {
    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson match on, so this list and those branches must be reordered together; for example,
     * "length" sits at index 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("document_id", "version_id", "document_title",
        "file_core", "file_ext", "file_name", "uploaded_file_name", "length", "mime_type", "created",
        "uploader_id", "signature_lock", "related_tags", "implicitly_related_tags", "relations", "tags",
        "props")

    /**
     * Delegates are looked up once for each adapter instance, and the last argument only labels
     * the field in lookup failure messages. Moshi has no built-in UUID adapter, so one must be
     * registered on the Moshi instance before this adapter is built.
     */
    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(), "document_id")

    /**
     * Both String adapters resolve the same type and differ only in how their results are used:
     * this one feeds the optional document_title and mime_type, whose nulls are kept.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "document_title")

    /**
     * Feeds the four required file name fields; fromJson rejects a null result from it.
     */
    private val stringAdapter_: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "file_core")

    /**
     * In Kotlin, Long::class.java is the primitive long class, unlike the javaObjectType used
     * below for signature_lock.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "length")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter<DateTime>(DateTime::class.java,
        emptySet(), "created")

    /**
     * javaObjectType selects the boxed Boolean, so a JSON null can come back as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "signature_lock")

    /**
     * newParameterizedType keeps the element type, so list items decode as TagRemoteDto; this one
     * instance serves both tag lists.
     */
    private val nullableListOfTagRemoteDtoAdapter: JsonAdapter<List<TagRemoteDto>?> =
        moshi.adapter<List<TagRemoteDto>?>(Types.newParameterizedType(List::class.java,
            TagRemoteDto::class.java), emptySet(), "related_tags")

    private val nullableRelationsAdapter: JsonAdapter<DocumentVersionRemoteDto.Relations?> =
        moshi.adapter<DocumentVersionRemoteDto.Relations?>(DocumentVersionRemoteDto.Relations::class.java,
            emptySet(), "relations")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String,
                String>?>(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "props")

    /**
     * Every local starts as null, so after the loop a null required local means its key never
     * appeared. A repeated key overwrites the earlier value, because each branch simply assigns.
     */
    public override fun fromJson(reader: JsonReader): DocumentVersionRemoteDto {
        var documentId: UUID? = null
        var versionId: UUID? = null
        var documentTitle: String? = null
        var fileCore: String? = null
        var fileExt: String? = null
        var fileName: String? = null
        var uploadedFileName: String? = null
        var length: Long? = null
        var mimeType: String? = null
        var created: DateTime? = null
        var uploaderId: UUID? = null
        var signatureLock: Boolean? = null
        var relatedTags: List<TagRemoteDto>? = null
        var implicitlyRelatedTags: List<TagRemoteDto>? = null
        var relations: DocumentVersionRemoteDto.Relations? = null
        var tags: List<String>? = null
        var props: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the next name when it matches an entry in options; -1 means the
            // name is not listed and is still pending.
            when (reader.selectName(options)) {
                // A required key sent as JSON null fails here with unexpectedNull, which is a
                // different error from missingProperty for a key that never appears.
                0 -> documentId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("document_id",
                    "document_id", reader)

                1 -> versionId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version_id",
                    "version_id", reader)

                // An explicit null and an absent key both leave documentTitle null.
                2 -> documentTitle = stringAdapter.fromJson(reader)
                3 -> fileCore = stringAdapter_.fromJson(reader) ?: throw Util.unexpectedNull("file_core",
                    "file_core", reader)

                4 -> fileExt = stringAdapter_.fromJson(reader) ?: throw Util.unexpectedNull("file_ext",
                    "file_ext", reader)

                5 -> fileName = stringAdapter_.fromJson(reader) ?: throw Util.unexpectedNull("file_name",
                    "file_name", reader)

                6 -> uploadedFileName = stringAdapter_.fromJson(reader) ?: throw
                        Util.unexpectedNull("uploaded_file_name", "uploaded_file_name", reader)

                7 -> length = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length",
                    "length", reader)

                8 -> mimeType = stringAdapter.fromJson(reader)
                9 -> created = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
                    "created", reader)

                10 -> uploaderId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploader_id",
                    "uploader_id", reader)

                // Branches 11 to 16 store nullable results as they are, so none of these keys is
                // required.
                11 -> signatureLock = nullableBooleanAdapter.fromJson(reader)
                12 -> relatedTags = nullableListOfTagRemoteDtoAdapter.fromJson(reader)
                13 -> implicitlyRelatedTags = nullableListOfTagRemoteDtoAdapter.fromJson(reader)
                14 -> relations = nullableRelationsAdapter.fromJson(reader)
                15 -> tags = nullableListOfStringAdapter.fromJson(reader)
                16 -> props = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value lets a payload carry extra keys, nested
                    // objects included, without failing.
                    reader.skipValue()
                }
            }
        }
        // Runs only once the loop has consumed every pair, and it checks that the object really
        // ends here.
        reader.endObject()
        // A payload that lacks, say, file_ext is read to its end before missingProperty reports
        // the field.
        return DocumentVersionRemoteDto(
            document_id = documentId ?: throw Util.missingProperty("document_id", "document_id", reader),
            version_id = versionId ?: throw Util.missingProperty("version_id", "version_id", reader),
            document_title = documentTitle,
            file_core = fileCore ?: throw Util.missingProperty("file_core", "file_core", reader),
            file_ext = fileExt ?: throw Util.missingProperty("file_ext", "file_ext", reader),
            file_name = fileName ?: throw Util.missingProperty("file_name", "file_name", reader),
            uploaded_file_name = uploadedFileName ?: throw Util.missingProperty("uploaded_file_name",
                "uploaded_file_name", reader),
            length = length ?: throw Util.missingProperty("length", "length", reader),
            mime_type = mimeType,
            created = created ?: throw Util.missingProperty("created", "created", reader),
            uploader_id = uploaderId ?: throw Util.missingProperty("uploader_id", "uploader_id", reader),
            signature_lock = signatureLock,
            related_tags = relatedTags,
            implicitly_related_tags = implicitlyRelatedTags,
            relations = relations,
            tags = tags,
            props = props,
        )
    }

    /**
     * Writes keys in the order of options. Optional fields are passed to their adapters even when
     * null, and the writer's serializeNulls setting decides whether their keys appear.
     */
    public override fun toJson(writer: JsonWriter, value: DocumentVersionRemoteDto?): Unit {
        // A null DTO is refused; callers who need a JSON null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("document_id")
        uUIDAdapter.toJson(writer, value.document_id)
        writer.name("version_id")
        uUIDAdapter.toJson(writer, value.version_id)
        writer.name("document_title")
        stringAdapter.toJson(writer, value.document_title)
        writer.name("file_core")
        stringAdapter_.toJson(writer, value.file_core)
        writer.name("file_ext")
        stringAdapter_.toJson(writer, value.file_ext)
        writer.name("file_name")
        stringAdapter_.toJson(writer, value.file_name)
        writer.name("uploaded_file_name")
        stringAdapter_.toJson(writer, value.uploaded_file_name)
        writer.name("length")
        longAdapter.toJson(writer, value.length)
        writer.name("mime_type")
        stringAdapter.toJson(writer, value.mime_type)
        writer.name("created")
        dateTimeAdapter.toJson(writer, value.created)
        writer.name("uploader_id")
        uUIDAdapter.toJson(writer, value.uploader_id)
        writer.name("signature_lock")
        nullableBooleanAdapter.toJson(writer, value.signature_lock)
        writer.name("related_tags")
        nullableListOfTagRemoteDtoAdapter.toJson(writer, value.related_tags)
        writer.name("implicitly_related_tags")
        nullableListOfTagRemoteDtoAdapter.toJson(writer, value.implicitly_related_tags)
        writer.name("relations")
        nullableRelationsAdapter.toJson(writer, value.relations)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        writer.name("props")
        nullableMapOfStringStringAdapter.toJson(writer, value.props)
        writer.endObject()
    }

    /**
     * The capacity 46 equals the label length: 21 for "GeneratedJsonAdapter(", 24 for the class
     * name and 1 for ")".
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DocumentVersionRemoteDto").append(')')
    }
}
