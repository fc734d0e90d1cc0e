/*
 * Converts a signing-job-completed event between JSON and SigningJobCompletedRemoteEvent using the
 * has_failed, job_type and job_id keys. fromJson matches each key through options and passes its
 * value to that field's adapter. toJson writes the three names back in a fixed order.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class SigningJobCompletedRemoteEventJsonAdapter(moshi: Moshi) : JsonAdapter<SigningJobCompletedRemoteEvent>() {
  val options: JsonReader.Options = JsonReader.Options.of("has_failed", "job_type", "job_id")

  /**
   * All three fields are nullable, so a missing key or a JSON null leaves that property null
   * instead of failing.
   */
  val hasFailedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "has_failed")

  val jobTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "job_type")

  /**
   * Moshi has no built-in UUID adapter, so the Moshi passed in needs one registered, or this
   * lookup fails when the adapter is built.
   */
  val jobIdAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(), "job_id")

  override fun toString(): String = "GeneratedJsonAdapter(${"SigningJobCompletedRemoteEvent"})"

  override fun fromJson(reader: JsonReader): SigningJobCompletedRemoteEvent {
    var hasFailed: Boolean? = null
    var jobType: String? = null
    var jobId: UUID? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order in options, so 0 is has_failed, 1 job_type and 2 job_id; if a
      // key repeats, the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> hasFailed = hasFailedAdapter.fromJson(reader)
        1 -> jobType = jobTypeAdapter.fromJson(reader)
        2 -> jobId = jobIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SigningJobCompletedRemoteEvent(
      has_failed = hasFailed,
      job_type = jobType,
      job_id = jobId
    )
  }

  override fun toJson(writer: JsonWriter, value_: SigningJobCompletedRemoteEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_failed")
    hasFailedAdapter.toJson(writer, value_.has_failed)
    writer.name("job_type")
    jobTypeAdapter.toJson(writer, value_.job_type)
    writer.name("job_id")
    jobIdAdapter.toJson(writer, value_.job_id)
    writer.endObject()
  }
}
