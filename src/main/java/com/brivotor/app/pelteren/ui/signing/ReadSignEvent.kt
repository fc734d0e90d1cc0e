package com.brivotor.app.pelteren.ui.signing

/**
 * Every case is a data-free object, so a single instance serves each emission and equality is
 * identity.
 */
sealed class ReadSignEvent {
    object Idle : ReadSignEvent()
    object DismissEvent : ReadSignEvent()
    object Ready : ReadSignEvent()

    companion object {
        /** What loading the list shows meanwhile (see [ReadSignLoadEvent]). */
        val ShowLoading: ReadSignLoadEvent get() = ReadSignLoadEvent.ShowLoading

        fun ShowError(error: Throwable): ReadSignLoadEvent = ReadSignLoadEvent.ShowError(error)

        /** The documents are signed: the list is done. */
        val Signed: ReadSignEvent get() = Ready

        /** The list is closed: what its close confirmation sends (as its back press does, see SendDismissLambda). */
        val Close: ReadSignEvent get() = DismissEvent
    }
}
