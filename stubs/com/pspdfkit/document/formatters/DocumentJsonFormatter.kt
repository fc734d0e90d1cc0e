// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: exports a document's
// form field values and added ink annotations as Instant JSON (format v1), the members the app's
// code calls.
package com.pspdfkit.document.formatters

import annotations.InkAnnotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.TextFormElement
import java.io.OutputStream
import org.json.JSONArray
import org.json.JSONObject

class DocumentJsonFormatterException(message: String?) : Exception(message)

object DocumentJsonFormatter {
    fun exportDocumentJson(document: PdfDocument, outputStream: OutputStream) {
        val values = JSONArray()
        document.formProvider.formElements.filterIsInstance<TextFormElement>().forEach { element ->
            values.put(
                JSONObject()
                    .put("v", 1)
                    .put("type", "pspdfkit/form-field-value")
                    .put("name", element.name)
                    .put("value", element.getText() ?: JSONObject.NULL)
            )
        }
        val annotations = JSONArray()
        // Only ink annotations are exported here, whereas PSPDFKit exports every annotation type.
        document.annotationProvider.all.filterIsInstance<InkAnnotation>().forEach { ink ->
            val box = ink.getBoundingBox(null)
            annotations.put(
                JSONObject()
                    .put("v", 1)
                    .put("type", "pspdfkit/ink")
                    .put("pageIndex", ink.pageIndex)
                    .put("bbox", JSONArray(listOf(box.left, box.top, box.width(), box.height())))
                    .put("lineWidth", ink.lineWidth)
                    .put("isSignature", ink.isSignature)
                    .put("lines", JSONObject().put("points", JSONArray(ink.lines.map { line ->
                        JSONArray(line.map { JSONArray(listOf(it.x, it.y)) })
                    })))
            )
        }
        // The pdfId here is the document's Uri, while PSPDFKit writes the file's own PDF
        // identifier.
        val json = JSONObject()
            .put("format", "https://pspdfkit.com/instant-json/v1")
            .put("pdfId", JSONObject().put("permanent", document.uri.toString()))
            .put("formFieldValues", values)
            .put("annotations", annotations)
        outputStream.write(json.toString().toByteArray())
        outputStream.flush()
    }
}
