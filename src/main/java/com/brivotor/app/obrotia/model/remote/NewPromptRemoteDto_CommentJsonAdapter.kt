/*
 * Converts NewPromptRemoteDto.Comment to and from JSON, keeping the Kotlin default for type when
 * the key is absent. fromJson records in a bit mask whether type arrived. It then calls either the
 * plain constructor or a synthetic constructor, found by reflection, that takes the mask and fills
 * in defaults.
 */
package com.brivotor.app.obrotia.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class NewPromptRemoteDto_CommentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewPromptRemoteDto.Comment>() {

  /**
   * Caches the reflective constructor after the first parse that lacks "type". Concurrent first
   * calls may each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<NewPromptRemoteDto.Comment>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): NewPromptRemoteDto.Comment {
    var text: String? = null
    var type: String? = null
    // Bit 1 stays set while "type" is absent, so the constructor default applies
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> text =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
      1 -> {
        type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // Clearing bit 1 records that type was supplied: -1 becomes -3.
        mask0 = mask0 and (1 shl 1).inv()
      }
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present, mask0 is -3, which equals (1 shl 1).inv(), so the normal constructor
    // runs and the cast of type holds. Without "type", mask0 stays -1 and control falls through to
    // the reflective path.
    if (mask0 == (1 shl 1).inv()) {
      return NewPromptRemoteDto.Comment(
          text = text ?: throw Util.missingProperty("text", "text", reader),
          type = type as String
      )
    }
    val localConstructor: Constructor<NewPromptRemoteDto.Comment> = this.constructorRef
        ?: NewPromptRemoteDto.Comment::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Passes type as null with bit 1 still set, so the synthetic constructor substitutes the
    // declared default "Chat"; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        text ?: throw Util.missingProperty("text", "text", reader),
        type,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: NewPromptRemoteDto.Comment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("NewPromptRemoteDto.Comment").append(')')
  }
}
