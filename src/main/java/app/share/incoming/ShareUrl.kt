/*
 * A shared link, parsed as an okhttp HttpUrl.
 */
package app.share.incoming

import okhttp3.HttpUrl

data class ShareUrl(val url: HttpUrl) : ShareType
