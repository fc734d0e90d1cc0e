/*
 * Holds a document version cell view data factory, a tag aggregator and a resource provider as
 * read-only public properties.
 */
package com.brivotor.app.projects.ui.documents

import app.connectiondetail.documents2.DocumentVersionCellViewDataFactory
import app.resources2.ResourceProvider
import app.tags2.TagAggregator

class ProjectDocumentsDependencies(
    val documentsStore: DocumentVersionCellViewDataFactory,
    val tagsStore: TagAggregator,
    val settingsStore: ResourceProvider,
)
