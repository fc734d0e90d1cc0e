package app.obrotia.model

import app.documents.model.Document
import kotlinx.coroutines.flow.MutableStateFlow

class PromptDocumentsHolder {
    private val documentsFlow = MutableStateFlow<List<Document>>(emptyList())

    val documents get() = documentsFlow.value

    /** The documents as a state flow; setting its value replaces the list. */
    val documentsState: MutableStateFlow<List<Document>> get() = documentsFlow

    fun addDocument(document: Document) {
        // New documents go first, so the list is newest first; duplicates are not removed.
        documentsFlow.value = listOf(document) + documents
    }
}
