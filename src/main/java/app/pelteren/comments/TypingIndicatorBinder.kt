/*
 * Supplies an Epoxy row that shows who is typing in a comment thread: a sender avatar beside a
 * line of text. Epoxy first calls createBinding to pair the inflated layout with typed child
 * views, and then bind pushes the current indicator into them. onViewBound adds a clipping flag to
 * the avatar. As a data class, two binders are equal when their indicators are equal.
 */
package app.pelteren.comments

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ItemCommentTypingIndicatorBinding
import app.pelteren.flow.TypingIndicator
import app.team.avatar.AvatarStyle
import app.team.avatar.bindAvatar
import com.brivotor.android.getbusy.R
import com.brivotor.android.getbusy.R.id as Id
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.theme.ViewFinder

data class TypingIndicatorBinder(
    val indicator: TypingIndicator
) : ViewBindingEpoxyModel<ItemCommentTypingIndicatorBinding>() {

    init {
        // Every instance gets this same fixed model id, whatever its indicator holds.
        id("TypingIndicator")
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_comment_typing_indicator
    }

    override fun bind(binding: ItemCommentTypingIndicatorBinding): Unit = with(binding) {
        // Runs on every bind, because Epoxy may hand this model a recycled view that still shows
        // another indicator.
        itemCommentTypingIndicatorAvatar.bindAvatar(indicator.senderAvatar, AvatarStyle.CircleBackground(7))
        itemCommentTypingIndicatorText.text = indicator.text
    }

    override fun onViewBound(binding: ItemCommentTypingIndicatorBinding): Unit = with(binding) {
        // clipToOutline makes the avatar draw only inside its view outline, which by default comes
        // from its background.
        itemCommentTypingIndicatorAvatar.clipToOutline = true
    }

    override fun createBinding(view: View): ItemCommentTypingIndicatorBinding {
        // Tracks the child being looked up so a missing one can be reported by its resource name
        var id = Id.itemCommentTypingIndicatorAvatar
        val avatar = ViewFinder.findChildViewById(Id.itemCommentTypingIndicatorAvatar, view) as ImageView?
        if (avatar != null) {
            id = Id.itemCommentTypingIndicatorText
            val text = ViewFinder.findChildViewById(Id.itemCommentTypingIndicatorText, view) as TextView?
            if (text != null) {
                // The root is cast to LinearLayout, so a layout with any other root type fails
                // here with ClassCastException.
                return ItemCommentTypingIndicatorBinding(avatar, view as LinearLayout, text)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
