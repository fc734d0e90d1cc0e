/*
 * Events the filter view model sends; navigation carries a tag hierarchy for the documents screen.
 */
package com.brivotor.app.projects.ui.documents.filters

import app.tags.flow.TagHierarchy

sealed class ProjectDocumentsFiltersEvent {
    data class NavigateToDocuments(val tagHierarchy: TagHierarchy) : ProjectDocumentsFiltersEvent()
}
