/*
 * Holds the TopActivityProvider given at construction as a read-only property.
 */
package app.formfields

import app.activity.TopActivityProvider

class TopActivityHolder(
    val topActivityProvider: TopActivityProvider
)
