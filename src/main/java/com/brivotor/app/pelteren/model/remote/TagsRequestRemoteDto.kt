/*
 * Request body that carries the related tags list under the related_tags key.
 */
package com.brivotor.app.pelteren.model.remote

import com.brivotor.app.tags.model.remote.TagRemoteDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagsRequestRemoteDto(
    val related_tags: List<TagRemoteDto>
)
