/*
 * Keeps locally stored templates in step with the remote API, and reads them back as prompts and
 * summary streams. sync refreshes the team repository, fetches the template list and, in one
 * transaction, replaces the stored template rows, their document links and document versions, then
 * records a sync status. syncTemplateWithDocuments does the same for one template fetched with
 * attachments. findTemplatePrompt rebuilds a TemplatePrompt from a stored row plus its linked
 * document ids, and templateSummariesStream maps observed rows into summaries.
 */
package app.templates.model

import app.activity.ItemType
import app.data.database.RealRemoteDatabaseTransactionRunner
import app.data.database.RemoteDatabaseTransactionRunner
import app.documents.model.DocumentsRepository
import app.sync.SyncStatusLocalDto
import app.sync.SyncStatusRepository
import app.team.TeamRepository
import app.template.data.TemplateDocumentDao
import app.template.data.TemplateDocumentLocalDto
import com.brivotor.app.templates.model.remote.TemplateRemoteDto
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transform
import remote.RemoteApi
import com.airbnb.epoxy.i0_2
import java.util.UUID

class TemplatesRepository(
  private val remoteApi: RemoteApi,
  private val templateRepository: TemplateDocumentDao,
  private val documentRepository: TeamRepository,
  private val documentVersionRepository: DocumentsRepository,
  val syncQueue: SyncStatusRepository,
  private val templateMapper: TemplateMapper,
  transactionRunner: RealRemoteDatabaseTransactionRunner
) {
  /**
   * The constructor takes the concrete runner, but the field is typed as the interface; the
   * methods here use only withTransaction on it.
   */
  private val transactionRunner: RemoteDatabaseTransactionRunner = transactionRunner

  suspend fun findTemplatePrompt(id: Identifier<TemplateSummary, UUID>): TemplatePrompt? {
    val templatePrompt = templateRepository.findTemplateDocument(id.value)
    val templateDocuments = templateRepository.findTemplateDocumentIds<app.documents.model.Document>(id)

    // Returns null when no row is stored for the id, although the document ids are still queried
    // first.
    return templatePrompt?.let {
      TemplatePrompt(
        id = Identifier(templatePrompt.guid),
        type = ItemType.fromLabel(templatePrompt.promptType),
        title = templatePrompt.promptTitle,
        participants = templatePrompt.promptParticipantUserGuids.map(::Identifier),
        assignee = templatePrompt.promptAssignee?.let(::Identifier),
        comment = templatePrompt.promptComment,
        relatedConnectionIds = templatePrompt.promptRelatedConnectionGuids.map(::Identifier),
        projectIds = templatePrompt.promptProjectGuids.map(::Identifier),
        tagIds = templatePrompt.promptTagGuids.map(::Identifier),
        isTeamVisible = templatePrompt.promptIsTeamVisible,
        roleNames = templatePrompt.roles?.mapValues {
          val role = it.value
          // A "Creator" value becomes NoneRole and any other string is wrapped in Other, e.g. {a:
          // "Creator", b: "Editor"} gives {a: NoneRole, b: Other("Editor")}; a null roles map
          // yields an empty map.
          if (role == "Creator") {
            TemplateRole.NoneRole
          } else {
            TemplateRole.Other(role)
          }
        }
          ?: emptyMap(),
        documentIds = templateDocuments
      )
    }
  }

  suspend fun sync() {
    // The team repository is synced before the template list is requested.
    documentRepository.sync()

    val templateDtos = remoteApi.getTemplates()
    templatesFetched(templateDtos.result)
  }

  suspend fun syncTemplateWithDocuments(id: Identifier<TemplateSummary, UUID>) {
    // The network call runs before the transaction opens, so a failed fetch leaves stored data
    // untouched.
    val templateResult = remoteApi.getTemplate(i0_2.c(id), includeAttachments = true).result

    transactionRunner.withTransaction {
      val templateDto = templateMapper.toTemplate(templateResult)
      templateRepository.insertTemplate(templateDto)

      // Links are replaced only when the prompt lists at least one attachment; a null or empty
      // list keeps the existing links.
      templateResult.prompt.attachments?.takeIf(List<*>::isNotEmpty)?.let { ids ->
        templateRepository.deleteDocumentsOfTemplate(templateResult.template_guid)
        templateRepository.insertTemplateDocuments(
          ids.map { templateDocumentDto ->
            TemplateDocumentLocalDto(
                templateGuid = templateResult.template_guid,
                documentGuid = templateDocumentDto.id
              )
          }
        )
      }

      // Document versions are saved in the same transaction as the template row, so both commit or
      // neither does.
      templateResult.attachments?.takeIf(List<*>::isNotEmpty)?.let {
        documentVersionRepository.saveDocumentVersions(it)
      }
    }
  }

  private suspend fun templatesFetched(templates: List<TemplateRemoteDto>) {
    transactionRunner.withTransaction {
      templateRepository.updateTemplateDocuments(templates.map(templateMapper::toTemplate))
      // Attachments of all templates are flattened into one list, and saving is skipped when there
      // are none.
      templates.flatMap { it.attachments ?: emptyList() }.takeIf(List<*>::isNotEmpty)?.let {
        documentVersionRepository.saveDocumentVersions(it)
      }
      // Links of every fetched template are cleared before reinsertion, so a template whose prompt
      // has no attachments ends up with no links.
      templateRepository.deleteTemplateDocuments(
        templates.map(TemplateRemoteDto::template_guid)
      )
      templateRepository.insertTemplateDocuments(
        templates.flatMap { templateDto ->
          templateDto.prompt.attachments
            ?.map { document ->
              TemplateDocumentLocalDto(
                templateGuid = templateDto.template_guid,
                documentGuid = document.id
              )
            }
            ?: emptyList()
        }
      )
    }

    // Written only after the transaction returns; if it throws, no status is saved.
    syncQueue.dataSource.saveSyncStatus(SyncStatusLocalDto("templates"))
  }

  /**
   * Passes the remote result map straight back without storing anything locally.
   */
  suspend fun fetchTicketsForDocuments(
    id: Identifier<TemplateSummary, UUID>
  ): Map<String, String> = remoteApi.fetchTickets(i0_2.c(id)).result

  // Each emission of the trigger restarts observing the stored templates.
  fun templateSummariesStream(trigger: Flow<Boolean>) =
    trigger.flatMapLatest {
      // distinctUntilChanged drops a repeated equal list, and each new list is handed to a fresh
      // TemplateSummaryMapper built from this collector and this repository.
      templateRepository.observeTemplates()
        .distinctUntilChanged()
        .transform { templates -> TemplateSummaryMapper(this, this@TemplatesRepository).emit(templates) }
    }
}
