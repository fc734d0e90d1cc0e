package com.brivotor.app.projects.ui.detail

/**
 * Sequential action runner.
 */
private fun sequentialActionRunner(
    first: () -> Unit,
    second: () -> Unit
): () -> Unit = {
    first()
    second()
}
