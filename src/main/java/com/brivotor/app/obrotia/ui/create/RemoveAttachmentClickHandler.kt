/*
 * Removes an attachment by filtering every document with a matching id out of a copy of the
 * store's list, then assigns the copy to documentsState.value.
 */
package com.brivotor.app.obrotia.ui.create

import identifiers.Identifier

class RemoveAttachmentClickHandler(
    private val viewModel: ObroTiaViewModel.UploadActions
) {

    operator fun invoke(
        documentId: Identifier<*, *>
    ) {
        viewModel.fileStore.let { store ->
            val documents = store.documents.toMutableList()
            // An id that matches nothing still reassigns an unchanged list.
            documents.removeAll { document ->
                document.id == documentId
            }
            store.documentsState.value = documents
        }
    }
}
