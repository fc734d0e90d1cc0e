package com.brivotor.app.documents.ui

/** A document upload's state (idle, in progress, done, failed), as the screens that upload render it. */
typealias DocumentUploadState = app.connectiondetail.documents2.UploadState
