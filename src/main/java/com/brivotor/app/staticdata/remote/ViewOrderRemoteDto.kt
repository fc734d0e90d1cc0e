package com.brivotor.app.staticdata.remote

import app.view.GroupId
import app.view.ViewOrderGroup
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewOrderRemoteDto(
    val view_id: String,
    val groups: List<Group>
) {
    @JsonClass(generateAdapter = true)
    data class Group(
        val group_id: String,
        val ordered_items: List<String>?,
        val groups: List<Group>?
    )

    companion object {
        /**
         * Null item or child lists become empty lists, so a JSON null and an empty array map to
         * the same domain group.
         */
        fun toDomain(group: Group): ViewOrderGroup {
            val groupId = GroupId.GroupIdFactory.fromKey(group.group_id)
            val items = group.ordered_items ?: emptyList()
            val childGroups = group.groups?.map(::toDomain) ?: emptyList()
            return ViewOrderGroup(
                groupId = groupId,
                orderedItems = items,
                childGroups = childGroups
            )
        }
    }

    object GroupMapper {
        /**
         * Child lists are always written non-null, so a group read with null groups comes back
         * with an empty list.
         */
        fun toRemote(group: ViewOrderGroup): Group {
            return Group(
                group_id = group.groupId.key,
                ordered_items = group.orderedItems,
                groups = group.childGroups.map(::toRemote)
            )
        }
    }
}
