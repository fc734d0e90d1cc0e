package com.brivotor.app.projects.ui.detail

/**
 * Sequential action pair.
 */
internal fun SequentialActionPair(
    first: () -> Unit,
    second: () -> Unit
): () -> Unit = {
    first()
    second()
}
