/*
 * Signature options. BY_LABEL finds a constant by its label string and returns null if none
 * matches.
 */
package app.activity

enum class SignatureType(val label: String) {
    NONE("None"),
    BASIC("Basic"),
    CUSTOM("Custom")
    ;

    companion object {
        val BY_LABEL = values().associateBy { it.label }
    }
}
