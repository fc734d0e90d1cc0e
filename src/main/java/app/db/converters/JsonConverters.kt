/*
 * Serializes string lists, UUID lists and string-to-string maps to JSON text and back, all through
 * one shared Moshi instance. Each method builds the parameterized type and looks up its adapter on
 * every call.
 */
package app.db.converters

import app.json.create
import com.squareup.moshi.Types
import java.util.UUID

class JsonConverters {
    @JvmField
    val mapper = create()

    /**
     * Null input returns null without parsing. The JSON literal null also reads as null, and
     * malformed text makes the adapter throw.
     */
    fun fromJsonStringList(value: String?): List<String>? {
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = mapper.adapter<List<String>>(type)
        return value?.let { adapter.fromJson(it) }
    }

    fun toJsonStringList(list: List<String>): String {
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        return mapper.adapter<List<String>>(type).toJson(list)
    }

    /**
     * Moshi has no built-in UUID adapter, so this relies on the instance from create() supplying
     * one for UUID elements.
     */
    fun fromJsonUuidList(value: String?): List<UUID>? {
        val type = Types.newParameterizedType(List::class.java, UUID::class.java)
        val adapter = mapper.adapter<List<UUID>>(type)
        return value?.let { adapter.fromJson(it) }
    }
    fun toJsonUuidList(list: List<UUID>): String {
        val type = Types.newParameterizedType(List::class.java, UUID::class.java)
        return mapper.adapter<List<UUID>>(type).toJson(list)
    }

    /**
     * Keys and values are both read as strings, and key order follows whatever map Moshi builds.
     */
    fun fromJsonStringMap(value: String?): Map<String, String>? {
        val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
        val adapter = mapper.adapter<Map<String, String>>(type)
        return value?.let { adapter.fromJson(it) }
    }

    fun toJsonStringMap(map: Map<String, String>): String {
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )
        val adapter = mapper.adapter<Map<String, String>>(type)
        return adapter.toJson(map)
    }
}
