/*
 * Carries the id of a view reported as updated, read from the JSON key viewId.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewUpdatedRemoteEvent(
    val viewId: String
)
