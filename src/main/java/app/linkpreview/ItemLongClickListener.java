/*
 * Long-click handler shared by two link-preview binders. The int type picks which binder class the
 * stored model is cast to. Either way, the binder's comment id and the preview URL, as a string,
 * go to that binder's listener through onLinkLongClick.
 */
package app.linkpreview;

import android.view.View;

import app.activity.Comment;

import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel;

import java.util.UUID;

import identifiers.Identifier;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final ViewBindingEpoxyModel binder;

    public ItemLongClickListener(ViewBindingEpoxyModel binder, int type) {
        this.type = type;
        this.binder = binder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // type selects which binder this listener was created for
        switch (this.type) {
            // Type 0 requires a LinkReceivedCommentIconBinder. Returning true tells Android the
            // long click was consumed.
            case 0:
                {
                    LinkReceivedCommentIconBinder receivedBinder = (LinkReceivedCommentIconBinder) this.binder;
                    Identifier<Comment, UUID> commentId = receivedBinder.comment.id;
                    String url = receivedBinder.preview.url.toString();
                    receivedBinder.listener.onLinkLongClick(commentId, url);
                    return true;
                }
            // Every other type value, not only 1, lands here and casts to
            // LinkSentCommentLoadingBinder, so a binder of the other class would raise
            // ClassCastException.
            default:
                {
                    LinkSentCommentLoadingBinder loadingBinder = (LinkSentCommentLoadingBinder) this.binder;
                    Identifier<Comment, UUID> commentId = loadingBinder.comment.id;
                    String url = loadingBinder.preview.url.toString();
                    loadingBinder.listener.onLinkLongClick(commentId, url);
                    return true;
                }
        }
    }
}
