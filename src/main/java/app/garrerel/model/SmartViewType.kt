/*
 * Lists the known smart views, each with the label used to match stored entries and to build its
 * view key. BY_LABEL matches labels exactly. fromLabel compares lowercased text instead, so
 * "upcoming" finds UPCOMING.
 */
package app.garrerel.model

import app.view.ViewKey

enum class SmartViewType private constructor(val label: String) {
    ALL_ATTACHMENTS ("AllAttachments"),
    ALL_NOTES ("AllNotes"),
    ASSIGNED_TO_OTHERS ("AssignedToOthers"),
    NO_RECENT_ACTIVITY ("NoRecentActivity"),
    UPCOMING ("Upcoming");

    val hasCount: Boolean
        get() = when(this) {
            ALL_ATTACHMENTS -> true
            // This is the only type without a count, so it is never gated by the benefit.
            ALL_NOTES -> false
            ASSIGNED_TO_OTHERS -> true
            NO_RECENT_ACTIVITY -> true
            UPCOMING -> true
        }

    /** The view configuration key of this smart view (same name as its label). */
    val viewKey: ViewKey
        get() = ViewKey.fromKey(label)

    companion object SmartViewTypeLookup {
        val BY_LABEL = entries.associateBy { it.label }

        fun fromLabel(raw: String): SmartViewType? = BY_LABEL.values.firstOrNull { it.label.lowercase() == raw.lowercase() }
    }
}
