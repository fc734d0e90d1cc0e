/*
 * Wraps a cause under one fixed message shared by every constructor call.
 */
package com.brivotor.app.profile.model

open class AvatarUploadException(cause: Throwable?) :
    RuntimeException("Failed to create avatar cache file", cause)
