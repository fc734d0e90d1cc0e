package com.brivotor.app.authentication.model

/**
 * This exception indicates that a user identity
 * response was missing the user's fields.
 */
internal class UserIdentityFieldsMissingException : RuntimeException(
    "User Identity response was missing user fields",
)
