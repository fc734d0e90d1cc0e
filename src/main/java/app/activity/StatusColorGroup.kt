/*
 * Status colour groups. BY_LABEL maps a label such as "Archived" to ARCHIVED and gives null for
 * any other string.
 */
package app.activity

enum class StatusColorGroup(val label: String) {
    ACTIVE("Active"),
    ARCHIVED("Archived"),
    CANCELLED("Cancelled"),
    NEW("New"),
    NONE("None")
    ;

    companion object {
        val BY_LABEL = StatusColorGroup.values().associateBy { it.label }
    }


}
