/*
 * Models a view configuration from JSON: a view id, optional nested filter lists and a tree of
 * groups, each able to hold filters, orderings, a limit and child groups; Filter pairs a tag with
 * exclude, Ordering a prop with desc.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewConfigurationRemoteDto(
    val view_id: String,
    val filter_by: List<List<Filter>>?,
    val groups: List<Group>
) {
    @JsonClass(generateAdapter = true)
    data class Group(
        val group_id: String,
        val grouping_strategy: List<String>?,
        val filter_by: List<List<Filter>>?,
        val order_by: List<Ordering>?,
        val limit: Int?,
        val groups: List<Group>?
    )

    @JsonClass(generateAdapter = true)
    data class Filter(
        val tag: String,
        val exclude: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class Ordering(
        val prop: String,
        val desc: Boolean
    )
}
