/*
 * Link preview data: a resolved URL, an optional title, and an optional image, thumbnail and icon,
 * each with optional sizes.
 */
package app.pelteren.actions

import okhttp3.HttpUrl

data class LinkMetadata(
    val url: HttpUrl,
    val title: String?,
    val image: Image?,
    val thumbnail: Image?,
    val icon: Image?,
) {
    data class Image(val url: HttpUrl, val width: Float?, val height: Float?)
}
