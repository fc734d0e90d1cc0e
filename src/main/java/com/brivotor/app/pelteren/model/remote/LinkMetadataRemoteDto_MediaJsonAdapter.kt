/*
 * Reads and writes the Media block, a width and height pair of floats. Both fields are required,
 * and fromJson separates two failures: a key present with a JSON null fails at once, while a key
 * never seen fails after the object ends. Unknown keys are skipped. toJson writes width then
 * height and rejects a null Media.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkMetadataRemoteDto_MediaJsonAdapter(moshi: Moshi) : JsonAdapter<LinkMetadataRemoteDto.Media>() {
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

    /**
     * One Float adapter reads and writes both keys; "width" is only the name used in its error
     * messages.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java, emptySet(), "width")

    override fun fromJson(reader: JsonReader): LinkMetadataRemoteDto.Media {
        reader.beginObject()
        // Null here means the key has not been seen yet; both values are checked once the loop
        // ends.
        var width: Float? = null
        var height: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"width": null, "height": 2} throws unexpectedNull for width, while
                // {"height": 2} reaches the end and throws missingProperty for width.
                0 -> width = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                1 -> height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("SENSELESS_COMPARISON")
        return LinkMetadataRemoteDto.Media(
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader))
    }

    override fun toJson(writer: JsonWriter, value_: LinkMetadataRemoteDto.Media?) {
        // A null Media is refused here, so callers that may hold null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        floatAdapter.toJson(writer, value_.width)
        writer.name("height")
        floatAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LinkMetadataRemoteDto.Media)"
    }
}
