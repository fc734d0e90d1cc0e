/*
 * Exposes onPromptStatusActionClicked of a given Inputs as a two-argument callback carrying a
 * prompt Identifier and the StatusControlAction picked for it.
 */
package com.brivotor.app.connectiondetail.ui.detail

import com.brivotor.app.prompts.ui.actions.StatusControlAction
import identifiers.Identifier
import kotlin.jvm.internal.FunctionReferenceImpl

class PromptStatusActionClickedReference(inputs: ConnectionDetailViewModel.Inputs) : FunctionReferenceImpl(
    2, inputs, ConnectionDetailViewModel.Inputs::class.java, "onPromptStatusActionClicked",
    "onPromptStatusActionClicked(Lcom/brivotor/libraries/data/api/Identifier;Lcom/brivotor/app/prompts/ui/actions/StatusControlAction;)V",
    0
), Function2<Identifier, StatusControlAction, Unit> {

    /**
     * Casts the stored receiver to Inputs and forwards both arguments in order, identifier then
     * action, matching the arity of 2 passed to the superclass.
     */
    override fun invoke(p0: Identifier, p1: StatusControlAction) {
        (receiver as ConnectionDetailViewModel.Inputs).onPromptStatusActionClicked(p0, p1)
    }
}
