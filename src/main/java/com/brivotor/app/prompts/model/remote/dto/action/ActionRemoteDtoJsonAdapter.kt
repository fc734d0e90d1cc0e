package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import mt.d_2
import qp.e0_2
import qp.o_2
import qp.r
import qp.z_2
import rp.b_2

/**
 * One adapter serves both the done and can fields, because the two share the primitive Boolean
 * type.
 */
class ActionRemoteDtoJsonAdapter(moshi: e0_2) : o_2<ActionRemoteDto>() {
    val options: r.a_2 = r.a_2.a("done", "can", "date", "by", "can_undo")
    val doneAdapter: o_2<Boolean> =
        moshi.c(Boolean::class.javaPrimitiveType, emptySet(), "done")
    val dateAdapter: o_2<d_2?> =
        moshi.c(d_2::class.java, emptySet(), "date")
    val byAdapter: o_2<UUID?> = moshi.c(UUID::class.java, emptySet(), "by")
    val canUndoAdapter: o_2<Boolean?> =
        moshi.c(Boolean::class.javaObjectType, emptySet(), "can_undo")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"ActionRemoteDto"})"

    /**
     * Keys not in options are skipped, and a key that appears twice keeps its last value.
     */
    override fun b(reader: r): ActionRemoteDto {
        reader.c()
        var done: Boolean? = null
        var can: Boolean? = null
        var date: d_2? = null
        var by: UUID? = null
        var canUndo: Boolean? = null
        while (reader.i()) {
            when (reader.P(options)) {
                -1 -> {
                    // An unknown name must be skipped with its value too, or the next P() call
                    // would read that value as a name.
                    reader.g0()
                    reader.i0()
                }
                // An explicit JSON null is rejected here, while a missing key is only caught after
                // the loop ends.
                0 -> done = doneAdapter.b(reader) ?: throw b_2.j("done", "done", reader)
                1 -> can = doneAdapter.b(reader) ?: throw b_2.j("can", "can", reader)
                2 -> date = dateAdapter.b(reader)
                3 -> by = byAdapter.b(reader)
                4 -> canUndo = canUndoAdapter.b(reader)
            }
        }
        // Required fields are checked only after the object is closed, so the error names the
        // first of done or can that is missing.
        reader.f()
        return ActionRemoteDto(
                done = done ?: throw b_2.e("done", "done", reader),
                can = can ?: throw b_2.e("can", "can", reader),
                date = date,
                by = by,
                can_undo = canUndo
        )
    }

    /**
     * Every key is always written, and the nullable fields go out as whatever their adapters write
     * for null.
     */
    override fun f(writer: z_2, value_: ActionRemoteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("done")
        doneAdapter.f(writer, value_.done)
        writer.j("can")
        doneAdapter.f(writer, value_.can)
        writer.j("date")
        dateAdapter.f(writer, value_.date)
        writer.j("by")
        byAdapter.f(writer, value_.by)
        writer.j("can_undo")
        canUndoAdapter.f(writer, value_.can_undo)
        writer.g()
    }
}
