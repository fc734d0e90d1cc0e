package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import qp.e0_2
import qp.o_2
import qp.r
import qp.z_2
import rp.b_2

/**
 * The primitive Boolean adapter reads both active and assigned.
 */
class QuestionRemoteDtoJsonAdapter(moshi: e0_2) : o_2<QuestionRemoteDto>() {
    val options: r.a_2 = r.a_2.a("active", "assigned", "by")
    val activeAdapter: o_2<Boolean> =
        moshi.c(Boolean::class.javaPrimitiveType, emptySet(), "active")
    val byAdapter: o_2<UUID?> = moshi.c(UUID::class.java, emptySet(), "by")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"QuestionRemoteDto"})"

    /**
     * Only names listed in options are kept, and any other name is skipped along with its value.
     */
    override fun b(reader: r): QuestionRemoteDto {
        reader.c()
        var active: Boolean? = null
        var assigned: Boolean? = null
        var by: UUID? = null
        while (reader.i()) {
            when (reader.P(options)) {
                -1 -> {
                    reader.g0()
                    reader.i0()
                }
                // An explicit null throws here; a key that never appears throws only when the
                // object is built.
                0 -> active = activeAdapter.b(reader) ?: throw b_2.j("active", "active", reader)
                1 -> assigned = activeAdapter.b(reader) ?: throw b_2.j("assigned", "assigned", reader)
                2 -> by = byAdapter.b(reader)
            }
        }
        reader.f()
        return QuestionRemoteDto(
                active = active ?: throw b_2.e("active", "active", reader),
                assigned = assigned ?: throw b_2.e("assigned", "assigned", reader),
                by = by
        )
    }

    /**
     * The writer always emits all three keys, and by follows its adapter's output for null.
     */
    override fun f(writer: z_2, value_: QuestionRemoteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("active")
        activeAdapter.f(writer, value_.active)
        writer.j("assigned")
        activeAdapter.f(writer, value_.assigned)
        writer.j("by")
        byAdapter.f(writer, value_.by)
        writer.g()
    }
}
