/*
 * An IOException that carries an integer reason code and an optional cause, with its message taken
 * from OAuthErrors.errorName(reason). isRetryable sorts reasons by their PageSizes ordinal, and
 * two instances are equal only when both reason and cause are equal.
 */
package com.brivotor.app.authentication.model

import java.io.IOException
import app.auth2.OAuthErrors
import sf.CardComment
import sg.FiltersClickedFunction
import util.PageSizes

/**
 * An authentication failure, described by its [reason]
 * and the underlying [cause], if any.
 */
class AuthenticationException(
    val reason: Int,
    @Suppress("MemberVisibilityCanBePrivate")
    override val cause: Throwable?
) : IOException(OAuthErrors.errorName(reason), cause), FiltersClickedFunction, CardComment {

    /**
     * Ordinals 2, 3 and 5 are retryable and 0, 1 and 4 are not. Any other ordinal throws
     * NoWhenBranchMatchedException rather than defaulting.
     */
    override val isRetryable: Boolean
        get() = when (PageSizes.ordinal(reason)) {
            0 -> false
            1 -> false
            2, 3 -> true
            4 -> false
            5 -> true
            else -> throw NoWhenBranchMatchedException()
        }

    override fun handle() {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticationException) return false
        if (reason != other.reason) return false
        if (cause != other.cause) return false
        return true
    }

    /**
     * The hash starts from the reason's ordinal, not the raw reason, and is then mixed with the
     * cause's hash, where a null cause counts as 0.
     */
    override fun hashCode(): Int {
        var result = PageSizes.ordinal(reason)
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthenticationException(reason=${OAuthErrors.errorNameOrNull(reason)}, cause=$cause)"
    }
}
