/*
 * Upload failure raised when no file name can be found for the given Uri.
 */
package com.brivotor.app.documents.model

import android.net.Uri

class DocumentUploadNoNameException(fileUri: Uri) : DocumentUploadException("File name not found for [$fileUri]")
