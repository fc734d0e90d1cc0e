/*
 * Reads and writes ProjectUpdatedRemoteEvent as a JSON object with the single key "projectId",
 * handing UUID conversion to the adapter that Moshi supplies for UUID. fromJson skips every other
 * key and throws when projectId is null or absent, so a parsed event always carries an id. toJson
 * writes only that key.
 */
package com.brivotor.app.projects.model.remote

import java.util.UUID

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ProjectUpdatedRemoteEventJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectUpdatedRemoteEvent>() {

    private val options = JsonReader.Options.of(
            "projectId"
    )

    /**
     * The UUID adapter is looked up once, when this adapter is constructed, and is reused for
     * every read and write.
     */
    private val projectIdAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "projectId")

    override fun fromJson(reader: JsonReader): ProjectUpdatedRemoteEvent {
        var projectId: UUID? = null
       
       reader.beginObject()
        
        while (reader.hasNext()) {
           
           when (reader.selectName(options)) {
               
			 // {"projectId":null} fails here with unexpectedNull, before the rest of the object is
			 // read.
			 0 -> projectId = projectIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "projectId", reader)
                 else -> {
                     // Unknown name, skip it.
                     reader.skipName()
                     reader.skipValue()
                 }
            }
        }
       
       reader.endObject()
        
        // {"other":1} skips "other", leaves projectId null and then throws missingProperty.
        return ProjectUpdatedRemoteEvent(projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ProjectUpdatedRemoteEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
       
       writer.beginObject()
        
       writer.name("projectId")
       projectIdAdapter.toJson(writer, value_.projectId)

       writer.endObject()
        
    }

   /**
    * The value 47 only sizes the builder up front.
    */
   override fun toString(): String = buildString(47) {
       append("GeneratedJsonAdapter(").append("ProjectUpdatedRemoteEvent").append(')')
   }

}
