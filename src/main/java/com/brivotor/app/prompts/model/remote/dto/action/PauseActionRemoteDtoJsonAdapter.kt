package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import mt.d_2
import qp.e0_2
import qp.o_2
import qp.r
import qp.z_2
import rp.b_2

/**
 * The adapter for can_undo is reused for can_edit, since both are nullable boxed Booleans.
 */
class PauseActionRemoteDtoJsonAdapter(moshi: e0_2) : o_2<PauseActionRemoteDto>() {
    val options: r.a_2 = r.a_2.a("done", "can", "end", "by", "can_undo", "can_edit")
    val doneAdapter: o_2<Boolean> =
        moshi.c(Boolean::class.javaPrimitiveType, emptySet(), "done")
    val endAdapter: o_2<d_2?> =
        moshi.c(d_2::class.java, emptySet(), "end")
    val byAdapter: o_2<UUID?> = moshi.c(UUID::class.java, emptySet(), "by")
    val canUndoAdapter: o_2<Boolean?> =
        moshi.c(Boolean::class.javaObjectType, emptySet(), "can_undo")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"PauseActionRemoteDto"})"

    /**
     * Unknown keys are skipped, and a repeated key overwrites its earlier value.
     */
    override fun b(reader: r): PauseActionRemoteDto {
        reader.c()
        var done: Boolean? = null
        var can: Boolean? = null
        var end: d_2? = null
        var by: UUID? = null
        var canUndo: Boolean? = null
        var canEdit: Boolean? = null
        while (reader.i()) {
            when (reader.P(options)) {
                -1 -> {
                    reader.g0()
                    reader.i0()
                }
                // A JSON null for done or can fails at once, while a missing key fails only after
                // the object is closed.
                0 -> done = doneAdapter.b(reader) ?: throw b_2.j("done", "done", reader)
                1 -> can = doneAdapter.b(reader) ?: throw b_2.j("can", "can", reader)
                2 -> end = endAdapter.b(reader)
                3 -> by = byAdapter.b(reader)
                4 -> canUndo = canUndoAdapter.b(reader)
                // A value of null or an absent key both leave can_edit null, and the two cannot be
                // told apart.
                5 -> canEdit = canUndoAdapter.b(reader)
            }
        }
        reader.f()
        return PauseActionRemoteDto(
                done = done ?: throw b_2.e("done", "done", reader),
                can = can ?: throw b_2.e("can", "can", reader),
                end = end,
                by = by,
                can_undo = canUndo,
                can_edit = canEdit
        )
    }

    /**
     * The output always holds all six keys, in the order of options, even when their values are
     * null.
     */
    override fun f(writer: z_2, value_: PauseActionRemoteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("done")
        doneAdapter.f(writer, value_.done)
        writer.j("can")
        doneAdapter.f(writer, value_.can)
        writer.j("end")
        endAdapter.f(writer, value_.end)
        writer.j("by")
        byAdapter.f(writer, value_.by)
        writer.j("can_undo")
        canUndoAdapter.f(writer, value_.can_undo)
        writer.j("can_edit")
        canUndoAdapter.f(writer, value_.can_edit)
        writer.g()
    }
}
