/*
 * Holds two collaborators; the second arrives as a ContextResourceProvider but is exposed only
 * through its ResourceProvider type.
 */
package com.brivotor.app.pelteren.ui.comments

import app.emoji.EmojiOnlyChecker
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider

class CommentsDependencies2(
    val commentsSource: EmojiOnlyChecker,
    commentsSink: ContextResourceProvider
) {
    val commentsSink: ResourceProvider = commentsSink
}
