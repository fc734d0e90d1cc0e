/*
 * Converts ActionRemoteDto to and from a JSON object through Moshi's streaming reader and writer.
 * The constructor asks the given Moshi for one adapter per value type, so adapters for Instant and
 * UUID must be available there. fromJson gathers keys into nullable locals and checks the required
 * ones only after the object closes. toJson writes all five keys in options order.
 */
package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import org.threeten.bp.Instant
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ActionRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ActionRemoteDto>() {
    /**
     * selectName returns a position in this list, so the order must match the when branches in
     * fromJson: done is 0 and can_undo is 4.
     */
    val options: JsonReader.Options = JsonReader.Options.of("done", "can", "date", "by", "can_undo")
    val doneAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "done")
    val dateAdapter: JsonAdapter<Instant?> =
        moshi.adapter(Instant::class.java, emptySet(), "date")
    val byAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(), "by")
    /**
     * javaObjectType gives a boxed Boolean adapter whose result may be null, unlike doneAdapter,
     * which done and can both use.
     */
    val canUndoAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "can_undo")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"ActionRemoteDto"})"

    override fun fromJson(reader: JsonReader): ActionRemoteDto {
        reader.beginObject()
        var done: Boolean? = null
        var can: Boolean? = null
        var date: Instant? = null
        var by: UUID? = null
        var canUndo: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // When selectName returns -1 it consumes no name, so skipName takes the name
                    // and skipValue drops its value, so {"extra":[1]} is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> done = doneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("done", "done", reader)
                1 -> can = doneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("can", "can", reader)
                2 -> date = dateAdapter.fromJson(reader)
                3 -> by = byAdapter.fromJson(reader)
                4 -> canUndo = canUndoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Each match overwrites its local, so a repeated key keeps its last value. A missing done
        // or can throws here, while a missing optional key ends up null, just as an explicit null
        // does.
        return ActionRemoteDto(
                done = done ?: throw Util.missingProperty("done", "done", reader),
                can = can ?: throw Util.missingProperty("can", "can", reader),
                date = date,
                by = by,
                can_undo = canUndo
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActionRemoteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("done")
        doneAdapter.toJson(writer, value_.done)
        writer.name("can")
        doneAdapter.toJson(writer, value_.can)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("by")
        byAdapter.toJson(writer, value_.by)
        writer.name("can_undo")
        canUndoAdapter.toJson(writer, value_.can_undo)
        writer.endObject()
    }
}
