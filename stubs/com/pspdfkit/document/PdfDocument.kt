// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: a document opened
// from a file, with only the members the app's code calls. It reads the page count and the form
// fields (AcroForm text and signature widgets of uncompressed PDF objects, with the JSON string of
// a widget's /CustomData as its custom data) from the file's bytes and renders nothing; saving
// writes the file's bytes back unchanged.
package com.pspdfkit.document

import android.content.Context
import android.graphics.RectF
import android.net.Uri
import annotations.Annotation
import annotations.AnnotationProvider
import annotations.WidgetAnnotation
import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.FormProvider
import com.pspdfkit.forms.SignatureFormElement
import com.pspdfkit.forms.TextFormElement
import java.io.File
import java.util.EnumSet
import org.json.JSONObject

enum class DocumentPermissions {
    PRINTING, MODIFICATION, EXTRACT, ANNOTATIONS_AND_FORMS, FILL_FORMS, EXTRACT_ACCESSIBILITY,
    ASSEMBLE, PRINT_HIGH_QUALITY
}

class DocumentSaveOptions(var permissions: EnumSet<DocumentPermissions>)

class PdfDocument internal constructor(
    val uri: Uri,
    private val bytes: ByteArray,
    val pageCount: Int,
    formElements: List<FormElement>,
) {
    val formProvider = FormProvider(formElements)

    val annotationProvider = PageAnnotations()

    /** What the document allows; a save with other options replaces them. */
    val permissions: EnumSet<DocumentPermissions> =
        EnumSet.of(DocumentPermissions.PRINTING, DocumentPermissions.EXTRACT)

    /**
     * The permissions copied here start as printing and extraction whatever the file declares,
     * whereas PSPDFKit takes them from the document's own security settings.
     */
    val defaultDocumentSaveOptions: DocumentSaveOptions
        get() = DocumentSaveOptions(EnumSet.copyOf(permissions))

    /**
     * Writes back the bytes read when the document was opened, so added annotations and changed
     * form values never reach the file, unlike PSPDFKit, whose save writes them; only the
     * permissions held in memory change.
     */
    fun save(path: String, options: DocumentSaveOptions) {
        permissions.clear()
        permissions.addAll(options.permissions)
        File(path).writeBytes(bytes)
    }
}

/** The annotations added to a document's pages while it is open. */
class PageAnnotations internal constructor() {
    private val annotations = mutableListOf<Annotation>()
    private val listeners = mutableListOf<AnnotationProvider.AnnotationUpdateListener>()

    val all: List<Annotation> get() = annotations.toList()

    fun getAnnotations(pageIndex: Int): List<Annotation> = annotations.filter { it.pageIndex == pageIndex }

    fun addAnnotationToPage(annotation: Annotation) {
        annotations += annotation
        listeners.toList().forEach { it.onAnnotationCreated(annotation) }
    }

    fun addOnAnnotationUpdatedListener(listener: AnnotationProvider.AnnotationUpdateListener) {
        listeners += listener
    }

    fun removeOnAnnotationUpdatedListener(listener: AnnotationProvider.AnnotationUpdateListener) {
        listeners -= listener
    }
}

object PdfDocumentLoader {
    /**
     * Only objects written as plain text between obj and endobj are read, so fields inside
     * compressed object streams are missed, while PSPDFKit parses the whole file.
     */
    fun openDocument(context: Context, uri: Uri): PdfDocument {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw java.io.IOException("Can't open $uri")
        val text = String(bytes, Charsets.ISO_8859_1)
        val objects = OBJECT.findAll(text).map { it.groupValues[1] to it.groupValues[3] }.toList()
        val pages = objects.filter { PAGE.containsMatchIn(it.second) }.map { it.first }
        val elements = objects.mapNotNull { (_, body) ->
            val type = FIELD_TYPE.find(body)?.groupValues?.get(1) ?: return@mapNotNull null
            val name = NAME.find(body)?.groupValues?.get(1) ?: return@mapNotNull null
            val rect = RECT.find(body)?.groupValues?.drop(1)?.map { it.toFloat() } ?: return@mapNotNull null
            val page = PAGE_REF.find(body)?.groupValues?.get(1)?.let { pages.indexOf(it) }?.takeIf { it >= 0 } ?: 0
            // PDF rectangles are [left bottom right top]; the box keeps top above bottom.
            val widget = WidgetAnnotation(page, RectF(rect[0], rect[3], rect[2], rect[1]))
            // The data its author gave the field (who signs it, its kind and label), a JSON string.
            widget.customData = CUSTOM_DATA.find(body)?.groupValues?.get(1)?.replace(ESCAPE, "$1")?.let(::JSONObject)
            when (type) {
                "Tx" -> TextFormElement(name, widget, VALUE.find(body)?.groupValues?.get(1))
                else -> SignatureFormElement(name, widget)
            }
        }
        return PdfDocument(uri, bytes, pages.size, elements)
    }

    private val OBJECT = Regex("""(\d+)\s+(\d+)\s+obj\b(.*?)endobj""", RegexOption.DOT_MATCHES_ALL)
    private val PAGE = Regex("""/Type\s*/Page(?![A-Za-z])""")
    private val FIELD_TYPE = Regex("""/FT\s*/(Tx|Sig)\b""")
    private val NAME = Regex("""/T\s*\(([^)]*)\)""")
    private val VALUE = Regex("""/V\s*\(([^)]*)\)""")
    private val RECT = Regex("""/Rect\s*\[\s*([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s*]""")
    private val CUSTOM_DATA = Regex("""/CustomData\s*\(((?:\\.|[^\\)])*)\)""")
    private val ESCAPE = Regex("""\\(.)""")
    private val PAGE_REF = Regex("""/P\s+(\d+)\s+\d+\s+R""")
}
