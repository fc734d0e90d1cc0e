/*
 * Reads and writes PusherAuthorizationRemoteDto as a JSON object keyed by channel_name and
 * socket_id. fromJson matches each key against a prebuilt options table, reads values through one
 * shared String adapter, skips unknown keys, and builds the DTO only after the object closes.
 * toJson writes both keys in a fixed order.
 */
package com.brivotor.app.realtime.pusher

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PusherAuthorizationRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PusherAuthorizationRemoteDto>() {

    /**
     * The order here sets the indices selectName returns: 0 is channel_name and 1 is socket_id,
     * matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_name", "socket_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "channel_name")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PusherAuthorizationRemoteDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PusherAuthorizationRemoteDto {
        var channelName: String? = null
        var socketId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, before the missing-key check after the loop.
                0 -> channelName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("channel_name", "channel_name", reader)

                1 -> socketId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("socket_id", "socket_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so {"socket_id":"a"} fails with
        // missingProperty for channel_name.
        @Suppress("SENSELESS_COMPARISON", "USELESS_CAST")
        return PusherAuthorizationRemoteDto(
            channel_name = channelName ?: throw Util.missingProperty("channel_name", "channel_name",
                    reader),
            socket_id = socketId ?: throw Util.missingProperty("socket_id", "socket_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PusherAuthorizationRemoteDto?) {
        // A nullable value must be wrapped with nullSafe(); a null is never written here.
        if (value == null) throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channel_name)
        writer.name("socket_id")
        stringAdapter.toJson(writer, value.socket_id)
        writer.endObject()
    }
}
