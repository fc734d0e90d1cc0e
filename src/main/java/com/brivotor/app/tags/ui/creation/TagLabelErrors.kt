package com.brivotor.app.tags.ui.creation

import app.remote.RemoteError

/**
 * The area a tag request's error belongs to: the number before the dot of its code ("4.2").
 */
internal fun RemoteError.hasDomain(domain: Int): Boolean = code.substringBefore('.') == domain.toString()

/**
 * The error within its area: the number after the dot of its code ("4.2").
 */
internal fun RemoteError.hasCode(number: Int): Boolean = code.substringAfter('.', "") == number.toString()
