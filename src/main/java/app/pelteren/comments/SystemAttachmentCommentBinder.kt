/*
 * Renders one inline attachment of a comment as a row with a file-kind icon, text and an optional
 * timestamp, and reports clicks with the attachment id. Epoxy inflates the default layout,
 * createBinding looks up the row's three child views, and bind fills them from the attachment's
 * file kind and the stored timestamp. As a data class, its equality covers the view data,
 * timestamp, attachment and click lambda.
 */
package app.pelteren.comments

import com.airbnb.epoxy.i0_2
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.viewbinding.ViewBindings
import app.binding.ConstraintImageTextBinding
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import identifiers.Identifier
import app.activity.Attachment
import java.util.UUID

data class SystemAttachmentCommentBinder(
        val viewData: CommentViewData,
        val timestamp: String?,
        @JvmField
        val inlineAttachment: CommentInlineAttachment,
        @JvmField
        val onClicked: (Identifier<Attachment, UUID>) -> Unit
) : ViewBindingEpoxyModel<ConstraintImageTextBinding>() {
    init {
        // The model id is built from both the comment id and the attachment id, each passed
        // through i0_2.c. This keeps two attachments on one comment, or one attachment on two
        // comments, distinct.
        id("comment-${i0_2.c(viewData.commentId)}-attachment-${i0_2.c(inlineAttachment.attachmentId)}")
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_comment_system_attachment
    }

    override fun bind(holder: ConstraintImageTextBinding) {
        val inlineAttachment = inlineAttachment

        val fileKind = inlineAttachment.fileKind

        holder.imageView.setImageResource(fileKind.iconResId)

        with(holder.root.context) {
            holder.imageView.contentDescription = getString(fileKind.titleResId)
            // Icon, description and tint all come from the file kind, and the color is resolved
            // against the view's own context.
            holder.imageView.backgroundTintList = ColorStateList.valueOf(fileKind.color.resolve(this))
        }

        holder.textView.text = inlineAttachment.text

        holder.textView2.text = timestamp
        // A null timestamp hides the timestamp view, leaving only the icon and text.
        holder.textView2.isGone = timestamp == null

        // The listener is replaced on every bind, so a recycled row reports this model's
        // attachment and not a previous one.
        holder.root.setOnClickListener { onClicked(inlineAttachment.attachmentId) }
    }

    override fun createBinding(view: View): ConstraintImageTextBinding {
        // missingId always names the view currently being looked up, so the thrown message points
        // at the first required view that is absent.
        var missingId = R.id.itemCommentSystemAttachmentIcon
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.itemCommentSystemAttachmentIcon)
        if (icon != null) {
            missingId = R.id.itemCommentSystemAttachmentText
            val text = ViewBindings.findChildViewById<TextView>(view, R.id.itemCommentSystemAttachmentText)
            if (text != null) {
                missingId = R.id.itemCommentSystemAttachmentTimestamp
                val timestamp = ViewBindings.findChildViewById<TextView>(view, R.id.itemCommentSystemAttachmentTimestamp)
                if (timestamp != null) {
                    // The root view is cast to ConstraintLayout, so any other root type fails here
                    // with a ClassCastException.
                    return ConstraintImageTextBinding(icon, text, timestamp, view as ConstraintLayout)
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
