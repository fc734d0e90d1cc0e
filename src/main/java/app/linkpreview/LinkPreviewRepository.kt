package app.linkpreview

/**
 * The name the comments, attachments and share view models give the link-preview fetcher.
 */
typealias LinkPreviewRepository = LinkPreviewCommentFetcher
