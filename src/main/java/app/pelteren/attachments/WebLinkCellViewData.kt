/*
 * Data for one web link cell; a null description hides that text.
 */
package app.pelteren.attachments

import okhttp3.HttpUrl

data class WebLinkCellViewData(val url: HttpUrl, val title: String, val description: String?)
