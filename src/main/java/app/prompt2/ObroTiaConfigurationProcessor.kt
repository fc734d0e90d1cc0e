/*
 * Turns the ids in a prompt-creation configuration into loaded documents, projects and tags. Each
 * method reads one id list from the configuration. Projects and tags are looked up locally, and if
 * any are missing they are synced once and looked up again.
 */
package app.prompt2

import app.connections.model.ConnectionsRepository
import app.documents.model.Document
import app.documents.model.DocumentsRepository
import app.projects.Project
import app.projects.ProjectRepository
import app.prompts.model.ParticipantResolver
import app.tags.flow.Tag
import app.tags.flow.TagsRepository
import app.user.CurrentUserRepository

/**
 * Loads the documents, projects and tags referenced by a [ObroTiaConfiguration].
 */
class ObroTiaConfigurationProcessor(
  private val currentUserRepository: CurrentUserRepository,
  private val connectionRepository: ConnectionsRepository,
  private val participantRepository: ParticipantResolver,
  private val documentRepository: DocumentsRepository,
  private val projectRepository: ProjectRepository,
  private val tagRepository: TagsRepository
) {

  /**
   * Finds the initial set of documents to attach to a prompt creation if any
   */
  suspend fun findInitialDocuments(config: ObroTiaConfiguration): List<Document> {

    // Ids with no summary are dropped, so the list can be shorter than documentIds.
    return config.documents.documentIds.mapNotNull { documentRepository.findDocumentSummary(it) }
  }

  suspend fun findInitialProjects(config: ObroTiaConfiguration): List<Project> {

    if (config.projectIds.isEmpty()) {
      return emptyList()
    }

    val projects = projectRepository.findProjects(config.projectIds)

    // Fewer projects than ids means some were not found locally: with 3 ids and 2 projects, all
    // projects are synced and the lookup is repeated once, and that result is returned even if
    // still short.
    return if (projects.size == config.projectIds.size) {
      projects
    } else {
      projectRepository.syncAllProjects()
      projectRepository.findProjects(config.projectIds)
    }
  }

  suspend fun findInitialTags(config: ObroTiaConfiguration): List<Tag> {

    if (config.tagIds.isEmpty()) {
      return emptyList()
    }

    val tags = tagRepository.findTags(config.tagIds)

    // Same one-sync retry as for projects.
    return if (tags.size == config.tagIds.size) {
      tags
    } else {
      tagRepository.syncTags()
      tagRepository.findTags(config.tagIds)
    }
  }
}
