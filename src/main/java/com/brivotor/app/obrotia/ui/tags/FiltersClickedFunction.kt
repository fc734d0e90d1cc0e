/*
 * Adapts the view model's tag-selected input into a plain function value, so it can serve as a
 * cell click callback.
 */
package com.brivotor.app.obrotia.ui.tags

import identifiers.Identifier
import app.tags.flow.Tag
import java.util.UUID

class FiltersClickedFunction(private val inputs:TagSelectionViewModel.Inputs) :(Identifier<Tag,UUID>) -> Unit{
    override fun invoke(p1: Identifier<Tag, UUID>) {
        inputs.onTagSelected(p1)
    }
}
