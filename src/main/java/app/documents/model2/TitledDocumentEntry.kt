package app.documents.model2

class TitledDocumentEntry {
    /**
     * Both fields start null until assigned.
     */
    var title: String? = null
    var documentId: String? = null
}
