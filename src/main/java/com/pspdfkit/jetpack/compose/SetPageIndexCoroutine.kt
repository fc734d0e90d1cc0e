package com.pspdfkit.jetpack.compose

import documentstate.DocumentState

// Stores the given page index in the document state.
internal suspend fun setPageIndexCoroutine(
    documentState: DocumentState,
    pageIndex: Int
) {
    // Readers of pageIndex, such as the view's update block, see this value.
    documentState.pageIndex.value = pageIndex
}
