package app.documents.filters

import app.documents.model.Document
import app.projects.Project
import app.projects.ProjectRepository
import app.tags.flow.Tag
import app.tags.flow.TagsRepository
import app.tags2.TagFilters
import identifiers.Identifier
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/** A document of a project, as the project documents' filters see it. */
typealias ProjectDocument = Document

/** The documents of a project (those added to it and those of its prompts), as they change. */
internal fun ProjectRepository.observeProjectDocuments(id: Identifier<Project, UUID>): Flow<List<ProjectDocument>> =
    observeDocuments(id)

/**
 * The project with its related documents, as the document list: what the filters keep loaded while
 * they are shown.
 */
internal fun ProjectRepository.observeProjectWithRelations(id: Identifier<Project, UUID>): Flow<List<ProjectDocument>?> =
    observeDocuments(id)

/** The tag filter of the browsed documents. */
internal object BrowserFilters {

    /** The documents that carry every tag of [tagIds] (all of them when no tag is chosen). */
    fun build(tags: TagsRepository, documents: List<ProjectDocument>, tagIds: Collection<Identifier<Tag, UUID>>): List<ProjectDocument> =
        TagFilters.filter(documents, tagIds)
}

/** A read-only copy, so holders downstream share a list that nobody changes. */
internal fun <T> List<T>.toImmutable(): List<T> = Collections.unmodifiableList(ArrayList(this))
