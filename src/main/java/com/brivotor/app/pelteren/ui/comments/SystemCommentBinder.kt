/*
 * Binds a system comment into a layout with a message and an optional timestamp. The message comes
 * from the comment view data and the timestamp from the system item. createBinding finds the two
 * text views in order and throws, naming the first missing one, so a broken layout fails when the
 * binding is made.
 */
package com.brivotor.app.pelteren.ui.comments

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.binding.ConstraintTextPairBinding
import app.pelteren.comments.CommentViewData
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.theme.ViewFinder

data class SystemCommentBinder(
    private val viewData: CommentViewData,
    private val systemComment: CommentItem.System
) : ViewBindingEpoxyModel<ConstraintTextPairBinding>() {
    init {
        id(i0_2.c(viewData.commentId))
    }

    override fun getDefaultLayout() = R.layout.item_comment_system

    override fun bind(holder: ConstraintTextPairBinding) {
        holder.textView.text = viewData.text
        holder.textView2.text = systemComment.timestamp
        // A null timestamp hides its view, and since this runs on every bind, a recycled view
        // shows it again once a timestamp is present.
        holder.textView2.isGone = systemComment.timestamp == null
    }

    // Resolves the child views; reports the first one that is missing
    override fun createBinding(view: View): ConstraintTextPairBinding {
        // missingId is advanced before each lookup, so the error below names the text view or the
        // timestamp, whichever was not found first.
        var missingId = R.id.itemCommentSystemText
        val text = ViewFinder.findChildViewById(R.id.itemCommentSystemText, view) as TextView?
        if (text != null) {
            missingId = R.id.itemCommentSystemTimestamp
            val timestamp = ViewFinder.findChildViewById(R.id.itemCommentSystemTimestamp, view) as TextView?
            if (timestamp != null) {
                // The root is cast to ConstraintLayout, so a layout with a different root type
                // fails at this cast.
                return ConstraintTextPairBinding(view as ConstraintLayout, text, timestamp)
            }
        }
        // Only reached when a lookup returned null; the resource name gives a readable ID in the
        // error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
