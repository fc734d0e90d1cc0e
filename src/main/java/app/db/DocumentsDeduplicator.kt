package app.db

class DocumentsDeduplicator(
    private val left: List<ProjectDocumentReadLocalDto>,
    private val right: List<ProjectDocumentReadLocalDto>
) {
    // Joins both lists and keeps only the first entry for each document guid.
    operator fun invoke(): List<ProjectDocumentReadLocalDto> {
        // Right is placed first, so on a shared guid the right entry wins over left.
        return (right + left).distinctBy { it.documentGuid }
    }
}
