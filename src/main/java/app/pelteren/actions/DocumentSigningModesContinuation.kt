/*
 * Fetches document signing modes from the repository, passing null as the only argument.
 */
package app.pelteren.actions

internal class DocumentSigningModesContinuation(
    private val repository: PromptAttachmentsRepository,
) {
    suspend operator fun invoke(): Any? =
        repository.getDocumentSigningModes(null)
}
