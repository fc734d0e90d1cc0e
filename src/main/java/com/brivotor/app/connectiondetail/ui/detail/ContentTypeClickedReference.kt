/*
 * Wraps contentTypeClicked on a given Inputs as a one-argument function value, so each chosen
 * content type can be handed to it wherever a callback is expected.
 */
package com.brivotor.app.connectiondetail.ui.detail

import app.connectiondetail.ConnectionDetailContentType
import kotlin.jvm.internal.FunctionReferenceImpl

class ContentTypeClickedReference(inputs: ConnectionDetailViewModel.Inputs) : FunctionReferenceImpl(
    1, inputs, ConnectionDetailViewModel.Inputs::class.java, "contentTypeClicked",
    "contentTypeClicked(Lcom/brivotor/app/connectiondetail/ui/detail/ConnectionDetailContentType;)V", 0
), Function1<ConnectionDetailContentType, Unit> {

    /**
     * Casts the stored receiver back to Inputs and passes the content type through unchanged.
     */
    override fun invoke(p0: ConnectionDetailContentType) {
        (receiver as ConnectionDetailViewModel.Inputs).contentTypeClicked(p0)
    }
}
