/*
 * Wraps onPromptCellClicked on a given Inputs as a one-argument callback that reports which prompt
 * was clicked, by its Identifier.
 */
package com.brivotor.app.connectiondetail.ui.detail

import identifiers.Identifier
import kotlin.jvm.internal.FunctionReferenceImpl

class PromptCellClickedReference(inputs: ConnectionDetailViewModel.Inputs) : FunctionReferenceImpl(
    1, inputs, ConnectionDetailViewModel.Inputs::class.java, "onPromptCellClicked",
    "onPromptCellClicked(Lcom/brivotor/libraries/data/api/Identifier;)V", 0
), Function1<Identifier, Unit> {

    /**
     * Forwards the identifier unchanged to the captured Inputs.
     */
    override fun invoke(p0: Identifier) {
        (receiver as ConnectionDetailViewModel.Inputs).onPromptCellClicked(p0)
    }
}
