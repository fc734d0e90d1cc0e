/*
 * Names the views a configuration can point to: each one is a singleton that carries a fixed
 * string key, and OtherKey holds any other string. fromKey turns a raw string into a key, and the
 * key property turns it back, so every key goes through the round trip unchanged.
 */
package app.view

sealed class ViewKey(val key: String) {
  object AllNotesKey : ViewKey("AllNotes")

  object AllAttachmentsKey : ViewKey("AllAttachments")

  object ActiveDocumentsForTeamKey : ViewKey("ActiveDocumentsForTeam")

  object ActiveDocumentsKey : ViewKey("ActiveDocuments")

  object ActivePromptsForConnectionKey : ViewKey("ActivePromptsForConnection")

  object AssignedToMeArchiveKey : ViewKey("AssignedToMeArchive")

  object AssignedToOthersKey : ViewKey("AssignedToOthers")

  object CatchupV2Key : ViewKey("CatchupV2")

  object ConnectionsDirectoryKey : ViewKey("ConnectionsDirectory")

  object DocumentsAllKey : ViewKey("DocumentsAll")

  object DocumentsTeamAllKey : ViewKey("DocumentsTeamAll")

  object MyTasksV2Key : ViewKey("MyTasksV2")

  object NoRecentActivityKey : ViewKey("NoRecentActivity")

  /**
   * Unlike the others, this key is lower case and hyphenated, so fromKey must match it exactly as
   * "not-found".
   */
  object NotFoundKey : ViewKey("not-found")

  /**
   * Holds any string that fromKey does not know and keeps it verbatim as both rawKey and key, so
   * it can be written back unchanged. Two OtherKeys with the same string are equal because it is a
   * data class.
   */
  data class OtherKey(val rawKey: String) : ViewKey(rawKey) {
    override fun toString(): String = "Other(rawKey=$rawKey)"
  }

  object OrganizationPromptsAllKey : ViewKey("OrganizationPromptsAll")

  object PersonPromptsAllKey : ViewKey("PersonPromptsAll")

  object ProjectDocumentsKey : ViewKey("ProjectDocuments")

  object ProjectDocumentsTeamKey : ViewKey("ProjectDocumentsTeam")

  object ProjectMessagesTeamV2Key : ViewKey("ProjectMessagesTeamV2")

  object ProjectOverviewKey : ViewKey("ProjectOverview")

  object ProjectOverviewTeamKey : ViewKey("ProjectOverviewTeam")

  object RecentConnectionsKey : ViewKey("RecentConnections")

  object TagsKey : ViewKey("Tags")

  object UpcomingKey : ViewKey("Upcoming")

  object UpcomingTasksKey : ViewKey("UpcomingTasks")

  companion object ViewKeyLookup {
    /**
     * Matches the string case-sensitively against each singleton's key, so "allnotes" becomes
     * OtherKey. A singleton added without a branch here would only ever come back as an OtherKey
     * holding its key.
     */
    fun fromKey(key: String): ViewKey {
      return when (key) {
        "AllNotes" -> AllNotesKey
        "AllAttachments" -> AllAttachmentsKey
        "ActiveDocumentsForTeam" -> ActiveDocumentsForTeamKey
        "ActiveDocuments" -> ActiveDocumentsKey
        "ActivePromptsForConnection" -> ActivePromptsForConnectionKey
        "AssignedToMeArchive" -> AssignedToMeArchiveKey
        "AssignedToOthers" -> AssignedToOthersKey
        "CatchupV2" -> CatchupV2Key
        "ConnectionsDirectory" -> ConnectionsDirectoryKey
        "DocumentsAll" -> DocumentsAllKey
        "DocumentsTeamAll" -> DocumentsTeamAllKey
        "MyTasksV2" -> MyTasksV2Key
        "NoRecentActivity" -> NoRecentActivityKey
        "OrganizationPromptsAll" -> OrganizationPromptsAllKey
        "PersonPromptsAll" -> PersonPromptsAllKey
        "ProjectDocuments" -> ProjectDocumentsKey
        "ProjectDocumentsTeam" -> ProjectDocumentsTeamKey
        "ProjectMessagesTeamV2" -> ProjectMessagesTeamV2Key
        "ProjectOverview" -> ProjectOverviewKey
        "ProjectOverviewTeam" -> ProjectOverviewTeamKey
        "RecentConnections" -> RecentConnectionsKey
        "Tags" -> TagsKey
        "Upcoming" -> UpcomingKey
        "UpcomingTasks" -> UpcomingTasksKey
        "not-found" -> NotFoundKey
        else -> OtherKey(key)
      }
    }
  }
}
