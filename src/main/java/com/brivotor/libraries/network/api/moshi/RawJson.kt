package com.brivotor.libraries.network.api.moshi

import com.squareup.moshi.JsonQualifier

/**
 * Marks a String property whose value is carried as embedded JSON rather than a quoted string.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class RawJson
