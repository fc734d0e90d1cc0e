/*
 * Bundles the three collaborators the connection documents screen needs; the context-based
 * provider passed in is exposed only through the ResourceProvider type.
 */
package com.brivotor.app.connectiondetail.ui.documents

import app.connectiondetail.documents2.DocumentVersionCellViewDataFactory
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import app.tags2.TagAggregator

class ConnectionDocumentsDependencies(
    val documentsRepository: DocumentVersionCellViewDataFactory,
    val connectionsRepository: TagAggregator,
    featureFlags: ContextResourceProvider,
) {
    val featureFlags: ResourceProvider = featureFlags
}
