/*
 * Reads and writes PauseActionRemoteDto as a JSON object through Moshi's streaming reader and
 * writer. Adapters for each value type come from the Moshi passed to the constructor and are
 * reused on every call. fromJson fills nullable locals key by key and checks the required ones
 * after the object closes. toJson writes all six keys in options order.
 */
package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import org.threeten.bp.Instant
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PauseActionRemoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PauseActionRemoteDto>() {
    /**
     * Indices 0 to 5 here are the branches in fromJson, so inserting a key shifts every later
     * branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("done", "can", "end", "by", "can_undo", "can_edit")
    val doneAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "done")
    val endAdapter: JsonAdapter<Instant?> =
        moshi.adapter(Instant::class.java, emptySet(), "end")
    val byAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(), "by")
    /**
     * This boxed Boolean adapter lets a JSON null come back as null, and it serves both can_undo
     * and can_edit.
     */
    val canUndoAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "can_undo")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"PauseActionRemoteDto"})"

    override fun fromJson(reader: JsonReader): PauseActionRemoteDto {
        reader.beginObject()
        var done: Boolean? = null
        var can: Boolean? = null
        var end: Instant? = null
        var by: UUID? = null
        var canUndo: Boolean? = null
        var canEdit: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> done = doneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("done", "done", reader)
                1 -> can = doneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("can", "can", reader)
                2 -> end = endAdapter.fromJson(reader)
                3 -> by = byAdapter.fromJson(reader)
                4 -> canUndo = canUndoAdapter.fromJson(reader)
                // can_edit shares the nullable Boolean adapter, so {"can_edit":null} leaves
                // canEdit null without an error.
                5 -> canEdit = canUndoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"done":false,"can":true,"end":null} gives null for end, by, can_undo and
        // can_edit. If "can" is dropped from that input, Util.missingProperty is thrown here
        // instead.
        return PauseActionRemoteDto(
                done = done ?: throw Util.missingProperty("done", "done", reader),
                can = can ?: throw Util.missingProperty("can", "can", reader),
                end = end,
                by = by,
                can_undo = canUndo,
                can_edit = canEdit
        )
    }

    override fun toJson(writer: JsonWriter, value_: PauseActionRemoteDto?) {
        // A null value is refused rather than written as JSON null, and the message points callers
        // to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("done")
        doneAdapter.toJson(writer, value_.done)
        writer.name("can")
        doneAdapter.toJson(writer, value_.can)
        writer.name("end")
        endAdapter.toJson(writer, value_.end)
        writer.name("by")
        byAdapter.toJson(writer, value_.by)
        writer.name("can_undo")
        canUndoAdapter.toJson(writer, value_.can_undo)
        writer.name("can_edit")
        canUndoAdapter.toJson(writer, value_.can_edit)
        writer.endObject()
    }
}
