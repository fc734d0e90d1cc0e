package androidx.activity.result

import app.model.tag.TagDetailsLocalDto
import com.brivotor.app.tags.model.remote.TagRemoteDto

/** Turns stored tags into their wire form. */
object TagRemoteMapper {
    /** Each stored tag as the backend has it: id, type label and label (counts are dropped). */
    @JvmStatic
    fun toRemote(tags: List<TagDetailsLocalDto>): List<TagRemoteDto> = tags.map { TagRemoteDto(it.tagGuid, it.type, it.label) }
}
