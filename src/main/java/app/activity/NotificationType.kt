/*
 * Notification kinds keyed by a label string that can differ from the constant name. BY_LABEL
 * resolves a label such as "TaskCreated" to TASK_CREATED and gives null for unknown labels.
 */
package app.activity

enum class NotificationType(val label: String) {
    NONE("None"),
    EVENT_RECEIVED("EventReceived"),
    EVENT_SLOT_SELECTED("EventSlotSelected"),
    NONE_RECEIVED("ChatReceived"),
    PRICE_ACCEPTED("QuoteAccepted"),
    PRICE_RECEIVED("QuoteReceived"),
    TASK_COMPLETED("TaskCompleted"),
    TASK_CREATED("TaskCreated"),
    TASK_INACTIVE("InactiveTask")
    ;

    companion object {
        /**
         * Labels must stay unique, because associateBy keeps only the last constant for a repeated
         * key.
         */
        val BY_LABEL = values().associateBy { it.label }
    }
}
