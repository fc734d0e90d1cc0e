package app.linkpreview

import okhttp3.HttpUrl

/**
 * Holds what a link preview shows. Only title, image and icon may be missing; the display text is
 * always set.
 */
data class LinkPreviewViewData(
  val title: String?,
  val image: Image?,
  val iconUrl: HttpUrl?,
  val displayUrl: String,
  /** The page the preview shows, opened on a tap. */
  val url: String,
) {
  /**
   * Width and height are in the same units, and their ratio sets the shown image's shape.
   */
  data class Image(
    val url: HttpUrl,
    val width: Float,
    val height: Float,
  )
}
