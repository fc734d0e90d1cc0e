/*
 * Wraps the view model's create input as a (TagType) -> Unit callback.
 */
package com.brivotor.app.obrotia.ui.tags

import app.tags.flow.TagType

class PromptRelationItem(val inputs:TagSelectionViewModel.Inputs) :(TagType) -> Unit{
    override fun invoke(p1: TagType) {
        inputs.onCreateClicked(p1)
    }
}
