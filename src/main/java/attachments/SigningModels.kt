package attachments

/** A prompt's attachment, by the package the signing state imports it from. */
typealias Attachment = app.activity.Attachment

/**
 * How an attachment is signed: NONE not at all, MANUAL as a whole (one agreement), FIELDS in
 * the form fields the document assigns to each signee.
 */
enum class AttachmentSigningMode { NONE, MANUAL, FIELDS }
