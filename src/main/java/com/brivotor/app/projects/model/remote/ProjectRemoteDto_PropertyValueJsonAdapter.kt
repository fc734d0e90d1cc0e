/*
 * Reads and writes ProjectRemoteDto.PropertyValue as a JSON object with the keys "id" and "value",
 * handing each value to an adapter resolved from Moshi. fromJson walks the object once and fills
 * local variables by the index selectName returns. toJson writes both keys in a fixed order. id is
 * required and non-null, while value may be absent or null.
 */
package com.brivotor.app.projects.model.remote

import java.util.UUID

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ProjectRemoteDto_PropertyValueJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectRemoteDto.PropertyValue>() {

    /**
     * selectName returns the position of a name in this list, so the order must match the when
     * branches in fromJson: 0 is id, 1 is value.
     */
    private val options = JsonReader.Options.of(
            "id",
            "value"
    )

    private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ProjectRemoteDto.PropertyValue {
        var id: UUID? = null
        var value: String? = null
       
       reader.beginObject()
        
        while (reader.hasNext()) {
           
           when (reader.selectName(options)) {
               
			 // An explicit JSON null for id throws here at the field, which is a different error
			 // from the missing-key check after the loop.
			 0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
			 1 -> value = valueAdapter.fromJson(reader)
                 else -> {
                     // Unknown name, skip it.
                     reader.skipName()
                     reader.skipValue()
                 }
            }
        }
       
       reader.endObject()
        
        // A missing "id" key throws missingProperty. A missing "value" key simply leaves value
        // null, so {"id":"…"} parses.
        return ProjectRemoteDto.PropertyValue(id = id ?: throw Util.missingProperty("id", "id", reader), value = value)
    }

    override fun toJson(writer: JsonWriter, value_: ProjectRemoteDto.PropertyValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
       
       writer.beginObject()
        
       writer.name("id")
       idAdapter.toJson(writer, value_.id)

       writer.name("value")
       // value is written even when null; Moshi's writer then emits JSON null or drops the pair,
       // depending on its serializeNulls setting.
       valueAdapter.toJson(writer, value_.value)

       writer.endObject()
        
    }

   /**
    * 52 is only the builder's starting capacity and does not limit the result.
    */
   override fun toString(): String = buildString(52) {
       append("GeneratedJsonAdapter(").append("ProjectRemoteDto.PropertyValue").append(')')
   }

}
