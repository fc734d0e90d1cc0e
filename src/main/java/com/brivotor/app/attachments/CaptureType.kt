package com.brivotor.app.attachments

/**
 * The kind of a camera capture, given as the fallback MIME type of the captured file
 * (IMAGE_TYPE for photos, VIDEO_TYPE for videos).
 */
typealias CaptureType = app.attachments.MimeType
