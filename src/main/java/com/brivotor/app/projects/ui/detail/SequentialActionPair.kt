package com.brivotor.app.projects.ui.detail

/**
 * Sequential action pair.
 */
private fun sequentialActionPair(
    first: () -> Unit,
    second: () -> Unit
): () -> Unit = {
    first()
    second()
}
