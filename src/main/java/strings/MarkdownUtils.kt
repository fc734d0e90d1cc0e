package strings

/** The string resources, as the comments list builder names them. */
typealias MarkdownUtils = app.resources2.ResourceProvider
