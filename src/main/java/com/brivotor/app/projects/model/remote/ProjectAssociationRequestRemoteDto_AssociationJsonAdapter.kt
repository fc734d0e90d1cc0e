/*
 * Reads and writes ProjectAssociationRequestRemoteDto.Association as a JSON object with
 * prompt_guid and project_guid keys. fromJson collects each key into a nullable local in any order
 * and skips unknown keys. After endObject it demands both values, so a missing key or an explicit
 * null raises a JsonDataException naming the field. toJson writes prompt_guid, then project_guid,
 * through the same UUID adapter.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class ProjectAssociationRequestRemoteDto_AssociationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectAssociationRequestRemoteDto.Association>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prompt_guid", "project_guid")
    /**
     * One UUID adapter serves both fields because they share a type; construction fails if the
     * Moshi instance cannot supply an adapter for UUID.
     */
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(), "prompt_guid")

    override fun fromJson(reader: JsonReader): ProjectAssociationRequestRemoteDto.Association {
        var _reader = reader
        var promptGuid: UUID? = null
        var projectGuid: UUID? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // selectName returns the key's index in options, 0 for prompt_guid and 1 for
            // project_guid, or -1 for any other key; a repeated key overwrites the earlier value.
            when (_reader.selectName(options)) {
                0 -> {
                    promptGuid = uuidAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("prompt_guid", "prompt_guid", _reader)
                }
                1 -> {
                    projectGuid = uuidAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("project_guid", "project_guid", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return ProjectAssociationRequestRemoteDto.Association(
            prompt_guid = promptGuid ?: throw Util.missingProperty("prompt_guid", "prompt_guid", _reader),
            project_guid = projectGuid ?: throw Util.missingProperty("project_guid", "project_guid",
                _reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ProjectAssociationRequestRemoteDto.Association?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prompt_guid")
        uuidAdapter.toJson(writer, `value`.prompt_guid)
        writer.name("project_guid")
        uuidAdapter.toJson(writer, `value`.project_guid)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(68) {
                append("GeneratedJsonAdapter(").append("ProjectAssociationRequestRemoteDto.Association").append(')')
            }
    }
}
