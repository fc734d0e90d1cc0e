/*
 * Names the list filters by string code and maps each one to its SyncFilter object, so a code can
 * be turned back into a filter through codeLookup and then toFilter.
 */
package app.activity

import app.sync.SyncFilter

enum class ListFilterType(internal val code: String) {
    ALL_NOTES("allNotes"),
    ALL_ATTACHMENTS("allAttachments"),
    ASSIGNED_TO_ME("myTodos"),
    ASSIGNED_TO_ME_ARCHIVE("assignedToMeArchive"),
    ASSIGNED_TO_OTHERS("assignedToOthers"),
    CATCHUP("catchup"),
    NO_RECENT_ACTIVITY("noRecentActivity"),
    UPCOMING("upcoming")
    ;
    
    /**
     * The when has no else branch and covers every constant, so a new constant fails to compile
     * until it gets its own filter here.
     */
    fun toFilter(): SyncFilter {
        return when (this) {
            ALL_NOTES -> SyncFilter.AllNotesFilter
            ALL_ATTACHMENTS -> SyncFilter.AllAttachmentsFilter
            ASSIGNED_TO_ME -> SyncFilter.MyTodosFilter
            ASSIGNED_TO_ME_ARCHIVE -> SyncFilter.AssignedToMeArchiveFilter
            ASSIGNED_TO_OTHERS -> SyncFilter.AssignedToOthersFilter
            CATCHUP -> SyncFilter.CatchupFilter
            NO_RECENT_ACTIVITY -> SyncFilter.NoRecentActivityFilter
            UPCOMING -> SyncFilter.UpcomingFilter
        }
    }
    
    companion object {
        /**
         * Looking up an unknown code in this map gives null.
         */
        internal val codeLookup = values().associateBy(ListFilterType::code)
    }
}
