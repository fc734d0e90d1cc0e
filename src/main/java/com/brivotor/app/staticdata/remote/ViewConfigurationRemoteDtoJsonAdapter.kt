/*
 * Converts ViewConfigurationRemoteDto to and from JSON through Moshi. fromJson collects the three
 * keys into local variables in whatever order they arrive and builds the DTO after endObject.
 * view_id and groups are required, while filter_by may be absent or null. Filter and Group values
 * go through list adapters that Moshi resolves to the Filter and Group adapters of this package.
 */
package com.brivotor.app.staticdata.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ViewConfigurationRemoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ViewConfigurationRemoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("view_id", "filter_by",
            "groups")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "view_id")

    /**
     * The nested parameterized type List<List<Filter>> makes each Filter element go through the
     * adapter Moshi finds for Filter.
     */
    private val filterByAdapter: JsonAdapter<List<List<ViewConfigurationRemoteDto.Filter>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java,
            ViewConfigurationRemoteDto.Filter::class.java)), emptySet(), "filter_by")

    /**
     * With element type Group, each group and its children are read by the Group adapter.
     */
    private val groupsAdapter: JsonAdapter<List<ViewConfigurationRemoteDto.Group>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ViewConfigurationRemoteDto.Group::class.java), emptySet(), "groups")

    override fun fromJson(reader: JsonReader): ViewConfigurationRemoteDto {
        var viewId: String? = null
        var filterBy: List<List<ViewConfigurationRemoteDto.Filter>>? = null
        var groups: List<ViewConfigurationRemoteDto.Group>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped together with their values; a repeated key
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> viewId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("view_id",
                        "view_id", reader)
                // There is no null check here, so a missing or null filter_by leaves filterBy
                // null, which the constructor accepts.
                1 -> filterBy = filterByAdapter.fromJson(reader)
                2 -> groups = groupsAdapter.fromJson(reader) ?: throw unexpectedNull("groups",
                        "groups", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"view_id":"v","groups":[]} the result has an empty group list and a null filter_by;
        // leaving out groups instead throws missingProperty.
        return ViewConfigurationRemoteDto(
                view_id = viewId ?: throw missingProperty("view_id", "view_id", reader),
                filter_by = filterBy,
                groups = groups ?: throw missingProperty("groups", "groups", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViewConfigurationRemoteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("view_id")
        stringAdapter.toJson(writer, value_.view_id)
        writer.name("filter_by")
        filterByAdapter.toJson(writer, value_.filter_by)
        writer.name("groups")
        groupsAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }

    /**
     * Capacity 48 is the result's length: 21 for the prefix, 26 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ViewConfigurationRemoteDto").append(')')
    }
}
