package app.connectiondetail.documents

/** The items of a document's menu on the connection documents screen (the item id is the name). */
enum class DocumentMenuAction {
    Rename,
    Convert,
    Download,
    Share,
}
