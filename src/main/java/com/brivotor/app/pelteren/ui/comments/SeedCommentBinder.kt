/*
 * Binds a seed comment into a two-text layout. The heading is plain text from the seed item, while
 * the body is markdown rendered from the comment view data. createBinding resolves both text views
 * in order and throws, naming the first one it cannot find.
 */
package com.brivotor.app.pelteren.ui.comments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.binding.LinearTextPairBinding
import app.pelteren.comments.CommentViewData
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import com.brivotor.libraries.markdown.MarkdownRenderer
import app.theme.ViewFinder

data class SeedCommentBinder(
    private val viewData: CommentViewData,
    private val seedComment: CommentItem.Seed,
    private val markdownRenderer: MarkdownRenderer,
) : ViewBindingEpoxyModel<LinearTextPairBinding>() {
    init {
        id(i0_2.c(viewData.commentId))
    }

    override fun getDefaultLayout() = R.layout.item_comment_seed

    override fun bind(holder: LinearTextPairBinding) {
        holder.textView.text = seedComment.heading
        markdownRenderer.render(holder.textView2, viewData.text)
    }

    // Resolves the child views; reports the first one that is missing
    override fun createBinding(view: View): LinearTextPairBinding {
        // missingId tracks the view being looked up, so the error below names the heading if it is
        // absent, or otherwise the body text.
        var missingId = R.id.itemCommentSeedHeading
        val heading = ViewFinder.findChildViewById(R.id.itemCommentSeedHeading, view) as TextView?
        if (heading != null) {
            missingId = R.id.itemCommentSeedText
            val text = ViewFinder.findChildViewById(R.id.itemCommentSeedText, view) as TextView?
            if (text != null) {
                // Both lookups succeeded; the root is cast to LinearLayout, so a layout with
                // another root type fails here.
                return LinearTextPairBinding(view as LinearLayout, heading, text)
            }
        }
        // Reached only after a failed lookup; the resource name turns the numeric ID into a
        // readable one.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
