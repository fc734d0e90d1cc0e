/*
 * Marks an avatar upload failure that happened while creating the cache file.
 */
package com.brivotor.app.profile.model

class AvatarUploadCreateCacheFileException(cause: Throwable?) : AvatarUploadException(cause)
