/*
 * Classifies a MIME type into a DocumentFileKind. An exact match in a fixed table wins; otherwise
 * the top-level type prefix decides, and anything left over is GENERIC. The table is checked first
 * so that specific entries override the prefix rules. For example, text/csv maps to SPREADSHEET
 * instead of TEXT, and text/calendar maps to GENERIC.
 */
package app.connectiondetail.documents2

import app.attachments.MimeType

/**
 * The lookup is exact and case-sensitive on rawValue. A value with parameters, such as
 * "text/plain; charset=utf-8", misses the table and falls through to the prefix checks, which give
 * TEXT. By the same path "application/pdf; x" gives GENERIC.
 */
fun MimeType.fromMimeType(): DocumentFileKind = fileKindsByMimeType[rawValue]
    ?: when {
        // Each prefix ends with a slash, so at most one of these checks can match. For example,
        // image/png becomes IMAGE and video/mp4 becomes VIDEO.
        rawValue.startsWith(prefix = "audio/") -> DocumentFileKind.AUDIO
        rawValue.startsWith(prefix = "image/") -> DocumentFileKind.IMAGE
        rawValue.startsWith(prefix = "text/") -> DocumentFileKind.TEXT
        rawValue.startsWith(prefix = "video/") -> DocumentFileKind.VIDEO
        else -> DocumentFileKind.GENERIC
    }

/**
 * All keys are lowercase full types. A type that is not listed here and does not start with
 * audio/, image/, text/ or video/, such as application/zip, becomes GENERIC.
 */
private val fileKindsByMimeType = mapOf(
    "application/ld+json" to DocumentFileKind.TEXT,
    "application/json" to DocumentFileKind.TEXT,
    "application/ogg" to DocumentFileKind.AUDIO,
    "application/pdf" to DocumentFileKind.PDF,
    "application/rtf" to DocumentFileKind.TEXT,
    "application/vnd.apple.keynote" to DocumentFileKind.PRESENTATION,
    "application/vnd.apple.numbers" to DocumentFileKind.SPREADSHEET,
    "application/vnd.apple.pages" to DocumentFileKind.TEXT,
    "application/vnd.ms-excel" to DocumentFileKind.SPREADSHEET,
    "application/vnd.ms-outlook" to DocumentFileKind.MESSAGE,
    "application/vnd.ms-powerpoint" to DocumentFileKind.PRESENTATION,
    "application/msword" to DocumentFileKind.TEXT,
    "application/vnd.oasis.opendocument.presentation" to DocumentFileKind.PRESENTATION,
    "application/vnd.oasis.opendocument.spreadsheet" to DocumentFileKind.SPREADSHEET,
    "application/vnd.oasis.opendocument.text" to DocumentFileKind.TEXT,
    "application/vnd.openxmlformats-officedocument.presentationml.presentation" to DocumentFileKind.PRESENTATION,
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" to DocumentFileKind.SPREADSHEET,
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to DocumentFileKind.TEXT,
    "application/x-abiword" to DocumentFileKind.TEXT,
    "application/x-csh" to DocumentFileKind.TEXT,
    "application/x-httpd-php" to DocumentFileKind.TEXT,
    "application/x-iwork-keynote-sffkey" to DocumentFileKind.PRESENTATION,
    "application/x-iwork-numbers-sffnumbers" to DocumentFileKind.SPREADSHEET,
    "application/x-iwork-pages-sffpages" to DocumentFileKind.TEXT,
    "application/x-sh" to DocumentFileKind.TEXT,
    "application/xhtml+xml" to DocumentFileKind.TEXT,
    "application/xml" to DocumentFileKind.TEXT,
    "message/rfc822" to DocumentFileKind.MESSAGE,
    "text/calendar" to DocumentFileKind.GENERIC,
    "text/csv" to DocumentFileKind.SPREADSHEET,
)
