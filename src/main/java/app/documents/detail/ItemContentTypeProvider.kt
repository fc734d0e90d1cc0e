package app.documents.detail

/**
 * Helper class to provide stable keys for the relation items in the document detail screen.
 * The trailing add cell uses the fixed key "AddCell".
 */
private class ItemContentTypeProvider(
    private val state: DocumentDetailViewData
) {

    /**
     * The index equal to relations.size is the trailing add cell; all lower indexes map to their
     * relation's key.
     */
    operator fun invoke(index: Int): Any = if (index == state.relations.size) {
        "AddCell"
    } else {
        state.relations[index].key.key()
    }
}
