/*
 * Reads the current state once and, if it is non-null, syncs the prompt group for its smart view's
 * section.
 */
package com.brivotor.app.garrerel.ui.detail

import kotlinx.coroutines.flow.first

internal suspend fun SmartViewDetailViewModel.syncPrompts() {
        stateFlow.first()?.let { promptsSynchronizer.syncPromptsGroup(toSectionType(it.smartViewId)) }
    }
