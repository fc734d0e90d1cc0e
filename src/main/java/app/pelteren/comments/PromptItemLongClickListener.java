/*
 * Routes a long press on a comment row to the callback of the binder held in target, choosing the
 * binder type by kind. With kind 0, target is a ChatSentCommentBinder: its onLongClicked gets the
 * comment id and text, and its Boolean answer becomes the result. With any other kind, target is a
 * LinkReceivedCommentImageBinder: it gets the comment id and link URL, and the press counts as
 * consumed.
 */
package app.pelteren.comments;

import android.view.View;

import app.linkpreview.LinkReceivedCommentImageBinder;

import com.brivotor.app.pelteren.ui.comments.ChatSentCommentBinder;
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel;

public final class PromptItemLongClickListener implements View.OnLongClickListener {
    // Selects which kind of binder the target is.
    public final int kind;
    /**
     * Must be the binder class that kind selects, or the cast in onLongClick fails.
     */
    public final ViewBindingEpoxyModel target;

    public PromptItemLongClickListener(ViewBindingEpoxyModel viewBindingEpoxyModel,
            int kind) {
        this.kind = kind;
        this.target = viewBindingEpoxyModel;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Both switch branches assign this before breaking, so it is always set when returned.
        boolean z;
        int i = this.kind;
        ViewBindingEpoxyModel viewBindingEpoxyModel = this.target;
        switch (i) {
            case 0:
                ChatSentCommentBinder chatSentCommentBinder =
                        (ChatSentCommentBinder) viewBindingEpoxyModel;
                CommentViewData commentViewData = chatSentCommentBinder.viewData;
                z = chatSentCommentBinder.onLongClicked.invoke(
                        commentViewData.commentId,
                        commentViewData.text).booleanValue();
                break;
            default:
                LinkReceivedCommentImageBinder linkReceivedCommentImageBinder =
                        (LinkReceivedCommentImageBinder) viewBindingEpoxyModel;
                linkReceivedCommentImageBinder.onLongClicked.invoke(
                        linkReceivedCommentImageBinder.viewData.commentId,
                        linkReceivedCommentImageBinder.receivedLink.url.toString());
                z = true;
                break;
        }
        return z;
    }
}
