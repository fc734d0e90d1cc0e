/*
 * Enumerates the fourteen document capabilities named here, among them forms, redaction,
 * comparison and electronic signatures.
 */
package app.document.features;

public enum DocumentFeature {
    PDF_CREATION,

    DIGITAL_SIGNATURES,

    ANNOTATION_EDITING,

    INDEXED_FTS,

    ANNOTATION_REPLIES,

    IMAGE_DOCUMENT,

    DOCUMENT_EDITING,

    FORMS,

    REDACTION,

    COMPARISON,

    WEBKIT_HTML_CONVERSION,

    READER_VIEW,

    ELECTRONIC_SIGNATURES,

    MEASUREMENT_TOOLS
}
