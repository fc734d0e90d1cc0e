package com.brivotor.app.projects.ui.detail

/**
 * Sequential action runner.
 */
internal fun SequentialActionRunner(
    first: () -> Unit,
    second: () -> Unit
): () -> Unit = {
    first()
    second()
}
