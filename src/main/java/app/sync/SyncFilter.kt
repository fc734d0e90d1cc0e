/*
 * Defines the fixed set of sync filters; each object's name is the key used to read and save its
 * sync status.
 */
package app.sync

/**
 * Keep names distinct, since two filters with one name would share a stored status.
 */
sealed class SyncFilter(val name: String) {
    object MyTodosFilter : SyncFilter("myTodos")
    object AssignedToOthersFilter : SyncFilter("assignedToOthers")
    object UpcomingFilter : SyncFilter("upcoming")
    object NoRecentActivityFilter : SyncFilter("noRecentActivity")
    object AssignedToMeArchiveFilter : SyncFilter("assignedToMeArchive")

    object AllNotesFilter : SyncFilter("allNotes")
    object AllAttachmentsFilter : SyncFilter("allAttachments")
    object CatchupFilter : SyncFilter("catchup")
}
