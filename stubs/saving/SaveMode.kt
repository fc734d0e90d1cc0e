// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: when the viewer saves
// its document (the tree's renamed package of the SDK's save setting).
package saving

enum class SaveMode { IF_CHANGED, ALWAYS_SAVE }
