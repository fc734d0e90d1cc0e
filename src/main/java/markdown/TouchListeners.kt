package markdown

/** The comment text's touch listener, as the received chat row names it. */
typealias CommentTouchListener = BubbleTouchListener
