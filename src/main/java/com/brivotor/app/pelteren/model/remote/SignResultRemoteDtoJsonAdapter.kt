/*
 * Converts SignResultRemoteDto to and from JSON through three delegate adapters, one per field,
 * taken from the Moshi instance at construction. No key is required on read: a missing key leaves
 * its value null, unknown keys are skipped, and no missing-property error is raised.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class SignResultRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SignResultRemoteDto>() {
    /**
     * The key order here fixes the indices 0, 1 and 2 matched in fromJson, so reordering one
     * requires reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "job_type", "job_id")

    private val metaRemoteDtoAdapter: JsonAdapter<MetaRemoteDto> =
        moshi.adapter(MetaRemoteDto::class.java, emptySet(), "meta")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "job_type")

    private val nullableUUIDAdapter: JsonAdapter<UUID?> =
        moshi.adapter(UUID::class.java, emptySet(), "job_id")

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(SignResultRemoteDto)") }

    override fun fromJson(reader: JsonReader): SignResultRemoteDto {
        var meta: MetaRemoteDto? = null
        var jobType: String? = null
        var jobId: UUID? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> meta = this.metaRemoteDtoAdapter.fromJson(reader)
                1 -> jobType = this.nullableStringAdapter.fromJson(reader)
                2 -> jobId = this.nullableUUIDAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignResultRemoteDto(meta, jobType, jobId)
    }

    override fun toJson(writer: JsonWriter, value: SignResultRemoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are written on every call; null values are passed to the delegates
        // instead of leaving the name out.
        writer.name("meta")
        this.metaRemoteDtoAdapter.toJson(writer, value.meta)
        writer.name("job_type")
        this.nullableStringAdapter.toJson(writer, value.job_type)
        writer.name("job_id")
        this.nullableUUIDAdapter.toJson(writer, value.job_id)
        writer.endObject()
    }
}
