package app.documents.detail

import com.airbnb.epoxy.i0_2

/**
 * Helper class to provide stable keys for sections items in the document detail screen.
 * Uses document IDs to ensure Compose can efficiently track items during recompositions.
 */
private class ItemKeyProvider(
    private val state: DocumentDetailViewData
) {

    /**
     * Key comes from the document ID rather than the index, so items stay matched when versions
     * are inserted or reordered.
     */
    operator fun invoke(index: Int) = i0_2.c(state.previousVersions[index].documentId)
}
