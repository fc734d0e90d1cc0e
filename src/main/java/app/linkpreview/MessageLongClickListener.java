/*
 * Long-click handler bound to one LinkSentCommentImageBinder that forwards the binder's comment id
 * and its preview URL, as a string, to the binder's listener.
 */
package app.linkpreview;

import android.view.View;

import app.activity.Comment;

import java.util.UUID;

import identifiers.Identifier;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final LinkSentCommentImageBinder binder;

    public MessageLongClickListener(LinkSentCommentImageBinder binder) {
        this.binder = binder;
    }

    @Override
    public final boolean onLongClick(View view) {
        LinkSentCommentImageBinder binder = this.binder;
        Identifier<Comment, UUID> commentId = binder.comment.id;
        String url = binder.preview.url.toString();
        binder.listener.onLinkLongClick(commentId, url);
        // Returning true marks the long click as consumed.
        return true;
    }
}
