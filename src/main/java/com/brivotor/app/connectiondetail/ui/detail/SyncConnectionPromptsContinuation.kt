/*
 * Asks the attachment repository to sync prompts for the connection named in the given
 * configuration, suspending until the call returns.
 */
package com.brivotor.app.connectiondetail.ui.detail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel.Configuration

suspend fun ConnectionDetailViewModel.syncConnectionPrompts(connectionId: Configuration) {
    attachmentRepository.syncPromptsForConnection(connectionId.connectionId)
}
