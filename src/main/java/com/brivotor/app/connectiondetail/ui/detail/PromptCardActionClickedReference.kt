/*
 * Exposes onPromptCardActionClicked of a given Inputs as a two-argument callback taking a prompt
 * Identifier and the CardAction chosen on its card.
 */
package com.brivotor.app.connectiondetail.ui.detail

import app.prompts.actions.CardAction
import identifiers.Identifier
import kotlin.jvm.internal.FunctionReferenceImpl

class PromptCardActionClickedReference(inputs: ConnectionDetailViewModel.Inputs) : FunctionReferenceImpl(
    2, inputs, ConnectionDetailViewModel.Inputs::class.java, "onPromptCardActionClicked",
    "onPromptCardActionClicked(Lcom/brivotor/libraries/data/api/Identifier;Lcom/brivotor/app/prompts/ui/actions/CardAction;)V",
    0
), Function2<Identifier, CardAction, Unit> {

    /**
     * Arguments keep their order, identifier first and then action, matching the arity of 2 given
     * to the superclass.
     */
    override fun invoke(p0: Identifier, p1: CardAction) {
        (receiver as ConnectionDetailViewModel.Inputs).onPromptCardActionClicked(p0, p1)
    }
}
