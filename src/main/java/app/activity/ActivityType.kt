/*
 * Enumerates the kinds of activity, each carrying a string label, and resolves a label back to its
 * constant. The companion builds a label-to-constant map once from all entries, so fromLabel is a
 * single map lookup that returns null for unknown text. Labels do not always match constant names:
 * NEW_NOTE has the label NewChat and NEW_PRICE has NewQuote, so lookups must go by label. The
 * companion also exposes alias names that return existing constants.
 */
package app.activity

/**
 * label is a JvmField, so Java callers read it as a plain field instead of through a getter.
 */
enum class ActivityType(@JvmField val label: String) {

    ACCEPT("Accept"),

    ACKNOWLEDGE("Acknowledge"),

    ADDITION("Addition"),

    ANSWER("Answer"),

    ARCHIVE("Archive"),

    ASSIGNED("Assigned"),

    ATTACH("Attach"),

    ATTACH_MANY("AttachMany"),

    ATTACHMENT_TITLE_UPDATED("AttachmentTitleUpdated"),

    ATTACHMENT_UPDATED("AttachmentUpdated"),

    AUTO_UNPAUSE("AutoUnpause"),

    CANCEL("Cancel"),

    CHAT("Chat"),

    COMPLETE("Complete"),

    DECLINE("Decline"),

    DUE_DATE_ADDED("DueDateAdded"),

    DUE_DATE_CHANGED("DueDateChanged"),

    DUE_DATE_CLEARED("DueDateCleared"),

    INACTIVE_TASK("InactiveTask"),

    NEW_AUTOMATIC_NOTE("NewAutomaticChat"),

    NEW_AUTOMATIC_TASK("NewAutomaticTask"),

    NEW_EVENT("NewEvent"),

    NEW_NOTE("NewChat"),

    NEW_PRICE("NewQuote"),

    NEW_SIGNATURE("NewSignature"),

    NEW_TASK("NewTask"),

    NUDGE("Nudge"),

    PARTICIPANT_ADDED("ParticipantAdded"),

    PARTICIPANT_REMOVED("ParticipantRemoved"),

    PAUSE("Pause"),

    QUESTION("Question"),

    QUICK("Quick"),

    REOPEN("Reopen"),

    SEED("Seed"),

    SEEN_BY_ASSIGNEE("SeenByAssignee"),

    SELECT_NONE("SelectNone"),

    SELECT_SLOT("SelectSlot"),

    SIGN("Sign"),

    SUGGEST_COMPLETE("SuggestComplete"),

    TEAM_VISIBILITY_OFF("TeamVisibilityOff"),

    TEAM_VISIBILITY_ON("TeamVisibilityOn"),

    TASK_NOT_ASSIGNED("TaskNotAssigned"),

    UNACKNOWLEDGED_TASK("UnacknowledgedTask"),

    UNARCHIVE("Unarchive"),

    UNASSIGN("Unassign"),

    UNCANCEL("Uncancel"),

    UNDECIDED_EVENT("UndecidedEvent"),

    UNDECIDED_PRICE("UndecidedQuote"),

    UNPAUSE("Unpause"),

    UPCOMING_EVENT("UpcomingEvent"),

    UPDATE_AMOUNT("UpdateAmount"),

    UPDATE_SLOT("UpdateSlot"),

    UPDATE_TITLE("UpdateTitle");

    companion object Lookup {

        /**
         * Built when the companion initialises. associateBy keeps the last entry for a repeated
         * label, so each label must stay unique to resolve to exactly one constant.
         */
        private val BY_LABEL = entries.associateBy { it.label }

        /**
         * The match is exact and case-sensitive: fromLabel("NewQuote") gives NEW_PRICE, while
         * "NEW_PRICE" or "newquote" give null.
         */
        fun fromLabel(key: String): ActivityType? = BY_LABEL[key]

        // The names under which the comment formatters read some of the types.
        val ACCEPTED_QUOTE get() = ACCEPT
        /**
         * Each of these aliases is a getter that returns an existing constant. It adds no new
         * entry, is identical to that constant under ==, and never appears in entries or BY_LABEL.
         */
        val ACKNOWLEDGED get() = ACKNOWLEDGE
        val ARCHIVED get() = ARCHIVE
        val SUGGESTED_TASK_COMPLETION_REQUEST get() = SUGGEST_COMPLETE
        val NUDGED get() = NUDGE
        val OPEN get() = COMPLETE
        val DECLINED_QUOTE get() = DECLINE
        val DUE_DATE_UPDATED get() = DUE_DATE_CHANGED
        val DUE_DATE_REMOVED get() = DUE_DATE_CLEARED
        val SIGN_AGREEMENT get() = SIGN
        val TITLE_UPDATED get() = UPDATE_TITLE
        val UNARCHIVED get() = UNARCHIVE
        val UNASSIGNED get() = UNASSIGN
        val UNDECIDE get() = UNDECIDED_EVENT
        val UNDECLINE get() = UNDECIDED_PRICE
        val NOT_OPEN_UNPAUSED get() = AUTO_UNPAUSE
        val UNPAUSED get() = UNPAUSE
        val NOT_OPEN_PAUSED get() = PAUSE
        val NOT_OPEN_REOPENED get() = REOPEN
        val PROPOSAL_UPDATE get() = UPDATE_AMOUNT
        val ENDED get() = CANCEL
        val ATTACHMENTS_ATTACHED get() = ATTACH
        val GROUPED_ATTACH_ATTACHMENTS get() = ATTACH_MANY
        val ATTACHMENT_TITLES_UPDATED get() = ATTACHMENT_TITLE_UPDATED
        val ATTACHMENT_VERSION_ADDED get() = ATTACHMENT_UPDATED
    }
}
