package com.brivotor.app.pelteren.ui.signing

/**
 * A page row of the signing screen as the Java click handler reads it: its view data and what a
 * tap on it does ([onClicked] is told [viewData]).
 */
class SigningPageBinder<ViewDataT>(
    @JvmField val viewData: ViewDataT,
    @JvmField val onClicked: (ViewDataT) -> Unit,
)

/**
 * An attachment row of the signing screen as the Java click handler reads it: its attachment and
 * what a tap on it does ([onClick] is told [item]).
 */
class SigningAttachmentCellBinder<ItemT>(
    @JvmField val item: ItemT,
    @JvmField val onClick: (ItemT) -> Unit,
)
