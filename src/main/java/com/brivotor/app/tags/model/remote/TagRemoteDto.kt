/*
 * Holds a tag's id, type and label, and toTag copies all three into a TagLocalDto.
 */
package com.brivotor.app.tags.model.remote

import com.squareup.moshi.JsonClass
import java.util.UUID
import app.model.tag.TagLocalDto

@JsonClass(generateAdapter = true)
data class TagRemoteDto(val id: UUID, val type: String, val label: String) {

  fun toTag() =
      TagLocalDto(id, type, label)
}
