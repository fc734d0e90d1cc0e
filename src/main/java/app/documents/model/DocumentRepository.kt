package app.documents.model

import app.user.CurrentUserRepository

/**
 * What an upload's result is mapped with: the document mapper, and the current user who uploads.
 */
class DocumentRepository(
    val currentUserRepository: CurrentUserRepository,
    val mapper: DocumentMapper,
)
