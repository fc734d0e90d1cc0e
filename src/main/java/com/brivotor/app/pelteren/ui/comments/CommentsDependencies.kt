/*
 * Bundles the injected mappers, processors and resource access used by the comment screen into one
 * constructor dependency.
 */
package com.brivotor.app.pelteren.ui.comments

import app.activity.ActivityType
import app.comment.visibility.CommentTypeHeader
import app.comment.visibility.ItemFormatter
import app.resources.ContextResourceProvider
import app.linkpreview.CommentLinkProcessor
import app.resources2.ResourceProvider
import javax.inject.Inject

class CommentsDependencies @Inject constructor(
    val commentMappers: Map<ActivityType, @JvmSuppressWildcards ItemFormatter>,
    val commentsProcessor: CommentTypeHeader,
    val commentSource: CommentLinkProcessor,
    val sendCommentUseCase: CommentsDependencies2,
    markdownUtils: ContextResourceProvider
) {
    /**
     * The constructor takes the concrete ContextResourceProvider but exposes it only as the
     * ResourceProvider interface.
     */
    val markdownUtils: ResourceProvider = markdownUtils
}
