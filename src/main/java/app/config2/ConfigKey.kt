/*
 * Identifies a config value by its string key together with the type its value must have, and
 * compares on both. So "limit" as a Long key is not equal to "limit" as a String key.
 */
package app.config2

class ConfigKey<ValueT : Any>(
    val key: String,
    val valueType: ConfigValueType<ValueT>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigKey<*>) return false

        if (key != other.key) return false
        if (valueType != other.valueType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + valueType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfigKey(key=$key, valueType=$valueType)"
    }
}
