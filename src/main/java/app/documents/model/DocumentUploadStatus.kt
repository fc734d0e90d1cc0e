package app.documents.model

/** An upload's progress or result, under the name the project documents uploads use. */
typealias DocumentUploadStatus = DocumentUploadResult
