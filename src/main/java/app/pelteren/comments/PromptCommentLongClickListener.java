/*
 * Handles a long press on a comment row by using kind to choose which of two binder types target
 * holds. Kind 0 treats target as a ChatReceivedCommentBinder and passes the comment id and comment
 * text to its onLongClicked callback, returning that callback's Boolean answer. Any other kind
 * treats target as a LinkSentCommentIconBinder, passes the comment id and the sent link's URL as a
 * string, and reports the press as consumed.
 */
package app.pelteren.comments;

import android.view.View;

import app.activity.Comment;
import identifiers.Identifier;
import app.linkpreview.LinkSentCommentIconBinder;

import com.brivotor.app.pelteren.ui.comments.ChatReceivedCommentBinder;
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel;

import java.util.UUID;

public final class PromptCommentLongClickListener implements View.OnLongClickListener {
    // Selects which kind of binder the target is.
    public final int kind;
    /**
     * Its runtime type must match the binder that kind selects, or the cast in onLongClick throws
     * ClassCastException.
     */
    public final ViewBindingEpoxyModel target;

    public PromptCommentLongClickListener(ViewBindingEpoxyModel viewBindingEpoxyModel,
            int kind) {
        this.kind = kind;
        this.target = viewBindingEpoxyModel;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.kind;
        ViewBindingEpoxyModel viewBindingEpoxyModel = this.target;
        switch (i) {
            case 0:
                ChatReceivedCommentBinder chatReceivedCommentBinder =
                        (ChatReceivedCommentBinder) viewBindingEpoxyModel;
                CommentViewData commentViewData = chatReceivedCommentBinder.viewData;
                Identifier<Comment, UUID> identifier = commentViewData.commentId;
                String str = commentViewData.text;
                // A false answer from the callback lets the view system treat the long press as
                // not handled.
                return chatReceivedCommentBinder.onLongClicked.invoke(identifier, str).booleanValue();
            default:
                LinkSentCommentIconBinder linkSentCommentIconBinder =
                        (LinkSentCommentIconBinder) viewBindingEpoxyModel;
                Identifier<Comment, UUID> identifier2 =
                        linkSentCommentIconBinder.viewData.commentId;
                String url = linkSentCommentIconBinder.sentLink.url.toString();
                linkSentCommentIconBinder.onLongClicked.invoke(identifier2, url);
                // The link callback's result is not used; returning true marks the long press as
                // consumed.
                return true;
        }
    }
}
