/*
 * Metadata for a URL: a canonical address and title under meta, plus image, thumbnail and icon
 * link lists, each link optionally carrying media width and height. Only Media's two Float
 * dimensions are non-nullable.
 */
package com.brivotor.app.pelteren.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkMetadataRemoteDto(
    val url: String?,
    val meta: Meta?,
    val links: Links?
) {
  @JsonClass(generateAdapter = true)
  data class Link(
      val media: Media?,
      val href: String?
  )
  @JsonClass(generateAdapter = true)
  data class Links(
      val image: List<Link>?,
      val thumbnail: List<Link>?,
      val icon: List<Link>?)
  @JsonClass(generateAdapter = true)
  data class Media(
      val width: Float,
      val height: Float
  )
  @JsonClass(generateAdapter = true)
  data class Meta(
      val canonical: String?,
      val title: String?)
}
