/*
 * Wraps onViewProfileClicked on a given Inputs as a no-argument callback.
 */
package com.brivotor.app.connectiondetail.ui.detail

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity of 0 matches Function0: the referenced method takes no arguments, and invoke has none.
 */
class OnViewProfileClickedReference(inputs: ConnectionDetailViewModel.Inputs) : FunctionReferenceImpl(
    0, inputs, ConnectionDetailViewModel.Inputs::class.java, "onViewProfileClicked", "onViewProfileClicked()V", 0
), Function0<Unit> {

    override fun invoke() {
        (receiver as ConnectionDetailViewModel.Inputs).onViewProfileClicked()
    }
}
