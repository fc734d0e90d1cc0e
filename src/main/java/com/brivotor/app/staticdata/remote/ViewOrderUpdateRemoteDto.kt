/*
 * Carries a new item order for one group within one view; all three fields are required.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewOrderUpdateRemoteDto(
    val view_id: String,
    val group_id: String,
    val ordered_items: List<String>
)
