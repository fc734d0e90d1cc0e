/*
 * Events the share view model emits: close the screen, or open document creation with a given
 * configuration.
 */
package com.brivotor.app.share.ui

import com.brivotor.app.documents.ui.create.DocumentCreationConfiguration

sealed class ShareIncomingEvent {
    object Finish : ShareIncomingEvent()

    data class LaunchDocumentCreation(
        val configuration: DocumentCreationConfiguration
    ) : ShareIncomingEvent()
}
