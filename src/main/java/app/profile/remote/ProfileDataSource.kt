package app.profile.remote

import android.webkit.MimeTypeMap
import app.attachments.MimeTypeResolver
import app.attachments.MimeTypeTable
import java.io.File

/**
 * Both the resolver and the cache file are nullable and may be absent.
 */
class ProfileDataSource(
    val remoteApi: ProfileApi,
    private val profileStore: MimeTypeResolver?,
    private val cacheFile: File?
) {
    /** The resolver given, or one over the platform's MIME table. */
    val mimeTypeResolver: MimeTypeResolver
        get() = profileStore ?: MimeTypeResolver(MimeTypeTable(MimeTypeMap.getSingleton()))
}
