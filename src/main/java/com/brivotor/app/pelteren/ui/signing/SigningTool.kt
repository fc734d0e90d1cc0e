package com.brivotor.app.pelteren.ui.signing

import app.formfields.FillFormElement

/**
 * Kinds of signing step, each holding its own state.
 */
sealed class SigningTool {

    data class Read(val isRequired: Boolean, val read: Boolean) : SigningTool()

    data class Fill(val formElements: List<FillFormElement>) : SigningTool()

    data class Agree(val agreed: Boolean) : SigningTool()

    // The names other pieces of the signing screens give the same three steps.
    typealias Flags = Read
    typealias Other = Read
    typealias ReadTool = Read
    typealias Fields = Fill
    typealias Multiple = Fill
    typealias FillTool = Fill
    typealias Signature = Fill
    typealias Single = Agree
    typealias AgreeTool = Agree
    typealias Initials = Agree

    companion object {
        /**
         * A document that is only read: it may be shared, and it needs reading before signing
         * only when the user can sign it.
         */
        fun Flags(canShare: Boolean, canSign: Boolean): SigningTool = Read(isRequired = canSign, read = false)
    }
}
