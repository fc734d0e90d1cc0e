/*
 * Enables the create button only when nothing is loading, the title is non-empty and within the
 * resource maximum, and at least one connection or project is chosen.
 */
package com.brivotor.app.documents.ui.create

import com.brivotor.android.getbusy.R
import identifiers.Identifier
import app.toolbar.CreateToolbarViewData

internal class ToolbarValidation(private val outputs: DocumentCreationViewModel) {

  suspend operator fun invoke(
      title: String?,
      connectionsIds: List<Identifier<*, *>>,
      projects: List<Identifier<*, *>>,
      isLoading: Boolean,
  ): CreateToolbarViewData {

    // The !! runs only after the emptiness check passes; a title exactly at the maximum length is
    // valid.
    val isTitleValid =
        title.isNullOrEmpty().not() &&
            title!!.length <= outputs.resources.getInteger(R.integer.documentTitleMaxLength)
    val isAssociationValid = connectionsIds.isNotEmpty() || projects.isNotEmpty()
    val isSaveEnabled = isLoading.not() && isTitleValid && isAssociationValid

    return CreateToolbarViewData(isCreateEnabled = isSaveEnabled)
  }
}
