package app.profile.remote

import app.attachments.MimeTypeResolver
import java.io.File

/**
 * Both the resolver and the cache file are nullable and may be absent.
 */
class ProfileDataSource(
    private val remoteApi: ProfileApi,
    private val profileStore: MimeTypeResolver?,
    private val cacheFile: File?
)
