/*
 * Events sent to the filters activity; navigation carries the chosen tag hierarchy.
 */
package com.brivotor.app.connectiondetail.ui.documents.filters

import app.tags.flow.TagHierarchy

internal sealed class ConnectionDocumentsFiltersEvent {

    data class NavigateToDocuments(val tagHierarchy: TagHierarchy) : ConnectionDocumentsFiltersEvent()
}
