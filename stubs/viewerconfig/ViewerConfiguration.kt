// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the viewer settings
// (the tree's renamed com.pspdfkit.configuration package), with only the members the app's code
// calls. The stand-in viewer renders nothing, so the settings are kept but change nothing.
package viewerconfig

import formsaving.FormSaveMode
import saving.SaveMode
import scrolling.ScrollDirection
import scrolling.ScrollMode

class ViewerConfiguration private constructor(
    val disabled: Set<String>,
    val scrollDirection: ScrollDirection,
    val scrollMode: ScrollMode,
    val formSaveMode: FormSaveMode,
    val saveMode: SaveMode,
) {
    class Builder {
        private val disabled = mutableSetOf<String>()
        private var scrollDirection = ScrollDirection.HORIZONTAL
        private var scrollMode = ScrollMode.PER_PAGE
        private var formSaveMode = FormSaveMode.LOCKED
        private var saveMode = SaveMode.IF_CHANGED

        fun disableHighlightSelected() = apply { disabled += "highlightSelected" }
        fun disableRotation() = apply { disabled += "rotation" }
        fun disablePageTransition() = apply { disabled += "pageTransition" }
        fun disableFormEditing() = apply { disabled += "formEditing" }
        fun disableTextSelection() = apply { disabled += "textSelection" }
        fun disableInkEraser() = apply { disabled += "inkEraser" }
        fun disableSystemPrint() = apply { disabled += "systemPrint" }
        fun disableZoomMode() = apply { disabled += "zoomMode" }
        fun disableInternalLinks() = apply { disabled += "internalLinks" }
        fun scrollDirection(direction: ScrollDirection) = apply { scrollDirection = direction }
        fun scrollMode(mode: ScrollMode) = apply { scrollMode = mode }
        fun formSaveMode(mode: FormSaveMode) = apply { formSaveMode = mode }
        fun saveMode(mode: SaveMode) = apply { saveMode = mode }

        fun build() = ViewerConfiguration(disabled.toSet(), scrollDirection, scrollMode, formSaveMode, saveMode)
    }
}
