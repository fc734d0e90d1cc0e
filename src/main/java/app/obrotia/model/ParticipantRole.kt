/*
 * Participant roles with display labels; rolesByLabel maps each label back to its role.
 */
package app.obrotia.model

enum class ParticipantRole(
    val label: String,
) {
    SELECTABLE("Selectable"),
    RECIPIENT("Recipient"),
    SENDER("Sender"),
    NONE("None");

    companion object {
        val rolesByLabel = values().associateBy { it.label }
    }
}
