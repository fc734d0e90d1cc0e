/*
 * Reads and writes ProjectRemoteDto.Relations, which holds three optional lists under the keys
 * "contacts", "documents" and "messages". Each list goes through a Moshi adapter for a
 * parameterized List type, built once in the constructor, and that adapter hands each element to
 * the element type's own adapter. fromJson accepts the keys in any order and skips unknown ones. A
 * missing key or a null value leaves the field null, so {} gives Relations with all three fields
 * null. toJson always writes the three keys in the same order.
 */
package com.brivotor.app.projects.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class ProjectRemoteDto_RelationsJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectRemoteDto.Relations>() {

    /**
     * Positions 0, 1 and 2 here must line up with the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
            "contacts",
            "documents",
            "messages"
    )

    /**
     * Types.newParameterizedType builds the runtime type List<ConnectionRelation>, so Moshi
     * returns a collection adapter instead of one for a raw List.
     */
    private val contactsAdapter: JsonAdapter<List<ProjectRemoteDto.ConnectionRelation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProjectRemoteDto.ConnectionRelation::class.java), emptySet(), "contacts")

    private val documentsAdapter: JsonAdapter<List<ProjectRemoteDto.DocumentRelation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProjectRemoteDto.DocumentRelation::class.java), emptySet(), "documents")

    /**
     * The JSON key "messages" holds PromptRelation elements, even though the key and the element
     * type have different names.
     */
    private val messagesAdapter: JsonAdapter<List<ProjectRemoteDto.PromptRelation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProjectRemoteDto.PromptRelation::class.java), emptySet(), "messages")

    override fun fromJson(reader: JsonReader): ProjectRemoteDto.Relations {
        var contacts: List<ProjectRemoteDto.ConnectionRelation>? = null
        var documents: List<ProjectRemoteDto.DocumentRelation>? = null
        var messages: List<ProjectRemoteDto.PromptRelation>? = null
       
       reader.beginObject()
        
        while (reader.hasNext()) {
           
           when (reader.selectName(options)) {
               
			 // If a key repeats, each assignment overwrites the last one, so the final occurrence
			 // in the object wins.
			 0 -> contacts = contactsAdapter.fromJson(reader)
			 1 -> documents = documentsAdapter.fromJson(reader)
			 2 -> messages = messagesAdapter.fromJson(reader)
                 else -> {
                     // Unknown name, skip it.
                     reader.skipName()
                     reader.skipValue()
                 }
            }
        }
       
       reader.endObject()
        
        // None of the fields is required, so this method has no missing-property error, unlike the
        // other adapters here.
        return ProjectRemoteDto.Relations(contacts = contacts, documents = documents, messages = messages)
    }

    override fun toJson(writer: JsonWriter, value_: ProjectRemoteDto.Relations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
       
       writer.beginObject()
        
       writer.name("contacts")
       contactsAdapter.toJson(writer, value_.contacts)

       writer.name("documents")
       documentsAdapter.toJson(writer, value_.documents)

       writer.name("messages")
       messagesAdapter.toJson(writer, value_.messages)

       writer.endObject()
        
    }

   /**
    * 48 is only an initial capacity for the string builder.
    */
   override fun toString(): String = buildString(48) {
       append("GeneratedJsonAdapter(").append("ProjectRemoteDto.Relations").append(')')
   }

}
