package com.brivotor.app.pelteren.ui.signing

/**
 * Every case is a data-free object, so a single instance serves each emission and equality is
 * identity.
 */
sealed class ReadSignEvent {
    object Idle : ReadSignEvent()
    object DismissEvent : ReadSignEvent()
    object Ready : ReadSignEvent()
}
