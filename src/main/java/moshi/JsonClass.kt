package moshi

/**
 * The short name the decompiled code uses for Moshi's JsonClass annotation.
 */
typealias JsonClass = com.squareup.moshi.JsonClass
