package com.brivotor.app.connectiondetail.ui.detail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel.Configuration as Configuration2

/**
 * Only the connection id is read from the configuration; the prompts sync is delegated to the
 * synchronizer and suspends until it returns.
 */
suspend fun ConnectionDetailViewModel.syncConnectionPrompts(connectionId: Configuration2) {
    attachmentRepository.syncPromptsForConnection(connectionId.connectionId)
}
