package qp

/*
 * The short names the decompiled code uses for Moshi's class annotations.
 */

typealias JsonClass = com.squareup.moshi.JsonClass
typealias Json = com.squareup.moshi.Json
