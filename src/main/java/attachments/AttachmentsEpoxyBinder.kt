package attachments

/** The prompt detail's attachments tab, as its binding controller names it. */
internal typealias AttachmentsEpoxyBinder = app.pelteren.attachments.AttachmentsTabBinder
