/*
 * Converts ViewConfigurationRemoteDto.Group to and from JSON, recursing into child groups.
 * fromJson reads up to six keys in any order into local variables and builds the Group after
 * endObject. Only group_id is required; the other five stay null when absent or null. toJson
 * writes the six fields in a fixed order and passes null values on to the child adapters.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ViewConfigurationRemoteDto_GroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ViewConfigurationRemoteDto.Group>() {
    /**
     * Branch numbers in fromJson follow this order, from 0 for group_id through 5 for groups.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group_id", "grouping_strategy",
            "filter_by", "order_by", "limit", "groups")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "group_id")

    private val groupingStrategyAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "grouping_strategy")

    private val filterByAdapter: JsonAdapter<List<List<ViewConfigurationRemoteDto.Filter>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java,
            ViewConfigurationRemoteDto.Filter::class.java)), emptySet(), "filter_by")

    private val orderByAdapter: JsonAdapter<List<ViewConfigurationRemoteDto.Ordering>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ViewConfigurationRemoteDto.Ordering::class.java), emptySet(), "order_by")

    /**
     * javaObjectType requests the boxed Integer type, so this adapter can return null for a JSON
     * null limit.
     */
    private val limitAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "limit")

    /**
     * The element type is Group itself, so each child group is read by a Group adapter and the
     * tree is read to whatever depth the JSON nests.
     */
    private val groupsAdapter: JsonAdapter<List<ViewConfigurationRemoteDto.Group>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ViewConfigurationRemoteDto.Group::class.java), emptySet(), "groups")

    override fun fromJson(reader: JsonReader): ViewConfigurationRemoteDto.Group {
        var groupId: String? = null
        var groupingStrategy: List<String>? = null
        var filterBy: List<List<ViewConfigurationRemoteDto.Filter>>? = null
        var orderBy: List<ViewConfigurationRemoteDto.Ordering>? = null
        var limit: Int? = null
        var groups: List<ViewConfigurationRemoteDto.Group>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped together with their values; a repeated key
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> groupId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("group_id",
                        "group_id", reader)
                // Optional fields take the adapter's result directly, so a null value and an
                // absent key both end as null.
                1 -> groupingStrategy = groupingStrategyAdapter.fromJson(reader)
                2 -> filterBy = filterByAdapter.fromJson(reader)
                3 -> orderBy = orderByAdapter.fromJson(reader)
                4 -> limit = limitAdapter.fromJson(reader)
                5 -> groups = groupsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"group_id":"g","limit":5} the result is Group(group_id="g", limit=5) with the other
        // four fields null; without group_id it throws missingProperty.
        return ViewConfigurationRemoteDto.Group(
                group_id = groupId ?: throw missingProperty("group_id", "group_id", reader),
                grouping_strategy = groupingStrategy,
                filter_by = filterBy,
                order_by = orderBy,
                limit = limit,
                groups = groups
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViewConfigurationRemoteDto.Group?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write null Groups.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group_id")
        stringAdapter.toJson(writer, value_.group_id)
        writer.name("grouping_strategy")
        groupingStrategyAdapter.toJson(writer, value_.grouping_strategy)
        writer.name("filter_by")
        filterByAdapter.toJson(writer, value_.filter_by)
        writer.name("order_by")
        orderByAdapter.toJson(writer, value_.order_by)
        writer.name("limit")
        limitAdapter.toJson(writer, value_.limit)
        writer.name("groups")
        groupsAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }

    /**
     * Capacity 54: 21 for the prefix, 32 for ViewConfigurationRemoteDto.Group and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ViewConfigurationRemoteDto.Group").append(')')
    }
}
