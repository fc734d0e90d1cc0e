package app.documents.model

import app.user.CurrentUserRepository

/**
 * It declares only its dependencies and has no body.
 */
internal class DocumentRepository(
    private val currentUserRepository: CurrentUserRepository,
    private val mapper: DocumentMapper,
)
