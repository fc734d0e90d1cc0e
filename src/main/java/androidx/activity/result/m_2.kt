package androidx.activity.result

import app.model.tag.TagDetailsLocalDto
import com.brivotor.app.tags.model.remote.TagRemoteDto

/** The short name the decompiled tag code uses for turning stored tags into their wire form. */
object m_2 {
    /** Each stored tag as the backend has it: id, type label and label (counts are dropped). */
    @JvmStatic
    fun r(tags: List<TagDetailsLocalDto>): List<TagRemoteDto> = tags.map { TagRemoteDto(it.tagGuid, it.type, it.label) }
}
