package com.brivotor.app.prompts.model.remote.dto.action

import java.util.UUID
import mt.d_2
import qp.e0_2
import qp.o_2
import qp.r
import qp.z_2
import rp.b_2

/**
 * doneAdapter decodes both required flags, and the nullable fields get their own boxed adapters.
 */
class ReadRemoteDtoJsonAdapter(moshi: e0_2) : o_2<ReadRemoteDto>() {
    val options: r.a_2 = r.a_2.a("done", "can", "date", "by", "unread_chat_comments")
    val doneAdapter: o_2<Boolean> =
        moshi.c(Boolean::class.javaPrimitiveType, emptySet(), "done")
    val dateAdapter: o_2<d_2?> =
        moshi.c(d_2::class.java, emptySet(), "date")
    val byAdapter: o_2<UUID?> = moshi.c(UUID::class.java, emptySet(), "by")
    val unreadChatCommentsAdapter: o_2<Boolean?> =
        moshi.c(Boolean::class.javaObjectType, emptySet(), "unread_chat_comments")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"ReadRemoteDto"})"

    /**
     * A repeated key keeps its last value, and unknown keys are skipped together with their
     * values.
     */
    override fun b(reader: r): ReadRemoteDto {
        reader.c()
        var done: Boolean? = null
        var can: Boolean? = null
        var date: d_2? = null
        var by: UUID? = null
        var unreadChatComments: Boolean? = null
        while (reader.i()) {
            when (reader.P(options)) {
                -1 -> {
                    reader.g0()
                    reader.i0()
                }
                // A null value throws right away, while a missing key is reported only after
                // reader.f().
                0 -> done = doneAdapter.b(reader) ?: throw b_2.j("done", "done", reader)
                1 -> can = doneAdapter.b(reader) ?: throw b_2.j("can", "can", reader)
                2 -> date = dateAdapter.b(reader)
                3 -> by = byAdapter.b(reader)
                // An absent key and a null value both give null, so the two are not told apart.
                4 -> unreadChatComments = unreadChatCommentsAdapter.b(reader)
            }
        }
        reader.f()
        return ReadRemoteDto(
                done = done ?: throw b_2.e("done", "done", reader),
                can = can ?: throw b_2.e("can", "can", reader),
                date = date,
                by = by,
                unread_chat_comments = unreadChatComments
        )
    }

    /**
     * Every key is written, null ones included, so a round trip keeps all five names.
     */
    override fun f(writer: z_2, value_: ReadRemoteDto?) {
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
        writer.j("unread_chat_comments")
        unreadChatCommentsAdapter.f(writer, value_.unread_chat_comments)
        writer.g()
    }
}
