package app.formfields

import app.lifecycle.TopActivityProvider

/**
 * Keeps the provider for the holder's lifetime.
 */
class TopActivityHolder(
    private val topActivityProvider: TopActivityProvider
)
