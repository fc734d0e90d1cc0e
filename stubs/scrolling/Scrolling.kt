// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: how the viewer
// scrolls (the tree's renamed com.pspdfkit.configuration.page package).
package scrolling

enum class ScrollDirection { HORIZONTAL, VERTICAL }

enum class ScrollMode { PER_PAGE, CONTINUOUS }
