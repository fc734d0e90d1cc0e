/*
 * An extension that drops the entries whose values are null.
 */
package params

/**
 * The analytics parameters that have a value: a null value marks a key with nothing to report,
 * and is left out.
 */
fun Map<String, String?>.toStringMap(): Map<String, String> {
    // A LinkedHashMap keeps the parameters in the same order as the source map.
    val result = LinkedHashMap<String, String>()
    for ((key, value) in this) {
        if (value != null) result[key] = value
    }
    return result
}
