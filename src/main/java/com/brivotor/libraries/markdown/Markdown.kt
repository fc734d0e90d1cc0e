package com.brivotor.libraries.markdown

/** The Markdown renderer, as some comment rows import it. */
typealias MarkdownRenderer = markdown.MarkdownRenderer

/** The comment text's touch listener, as the local comment row names it. */
typealias MarkdownTouchListener = markdown.BubbleTouchListener
