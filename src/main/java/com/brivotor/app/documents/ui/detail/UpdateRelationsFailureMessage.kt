/*
 * Supplies a fixed failure message string through a no-argument function call.
 */
package com.brivotor.app.documents.ui.detail

internal object UpdateRelationsFailureMessage : Function0<String> {

    override fun invoke(): String = "Failed to update document relations"
}
