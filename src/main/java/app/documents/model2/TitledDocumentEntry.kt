/*
 * The title reads and writes the inherited token property, while documentId is stored separately.
 */
package app.documents.model2

class TitledDocumentEntry : push.PushTokenStore() {
    var title: String?
        get() = token
        set(value) { token = value }
    var documentId: String? = null
}
