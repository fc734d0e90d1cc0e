// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the viewer settings a
// fragment is created with; the stand-in renders nothing, so it holds none.
package com.pspdfkit.configuration

class PdfConfiguration private constructor() {
    class Builder {
        fun build() = PdfConfiguration()
    }
}
