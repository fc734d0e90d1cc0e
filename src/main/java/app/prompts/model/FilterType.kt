/*
 * Filter kinds, each with the raw string it is looked up by.
 */
package app.prompts.model

enum class FilterType(val raw: String) {

    ASSIGNED_TO_ME("MyTasks"),
    CATCHUP("Catchup");

    companion object {

        internal val valuesByRaw = values().associateBy { it.raw }
    }
}
