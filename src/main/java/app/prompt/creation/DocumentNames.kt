package app.prompt.creation

/** A file on this device to attach to a prompt being created. */
typealias LocalDocument = NewLocalDocument

/** A file at a web address to attach to a prompt being created. */
typealias RemoteDocument = NewRemoteDocument
