/*
 * Lists the status changes a prompt can show, each with a text label. codeLookup maps a label back
 * to its constant and gives null for unknown labels.
 */
package app.activity

enum class PromptStatusType(internal val label: String) {
    ARCHIVED("Archived"),
    CANCELLED("Cancelled"),
    COMPLETED("Completed"),
    PAUSED("Paused"),
    REOPENED("Reopened"),
    RESUMED("Resumed"),
    SUGGESTED_COMPLETE("SuggestedComplete"),
    UNARCHIVED("Unarchived"),
    UNCANCELLED("Uncancelled");
    
    companion object {
        internal val codeLookup = PromptStatusType.values().associateBy(PromptStatusType::label)
    }
}
