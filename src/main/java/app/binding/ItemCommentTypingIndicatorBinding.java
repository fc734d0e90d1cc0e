/*
 * Binds the two children of item_comment_typing_indicator, an avatar image and a text view, to
 * final fields beneath a LinearLayout root. inflate builds the tree and passes it to bind, which
 * resolves both children before it constructs the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_comment_typing_indicator}.
 */
public final class ItemCommentTypingIndicatorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemCommentTypingIndicatorAvatar;
    public final TextView itemCommentTypingIndicatorText;

    /**
     * The parameter order is avatar, root, text, which differs from the field order and from the
     * other bindings here. Swapping the first two arguments fails to compile, because an ImageView
     * is not a LinearLayout.
     */
    public ItemCommentTypingIndicatorBinding(ImageView itemCommentTypingIndicatorAvatar, LinearLayout rootView, TextView itemCommentTypingIndicatorText) {
        this.rootView = rootView;
        this.itemCommentTypingIndicatorAvatar = itemCommentTypingIndicatorAvatar;
        this.itemCommentTypingIndicatorText = itemCommentTypingIndicatorText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCommentTypingIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view on its own, so the root is added to the parent at most
        // once, and only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.item_comment_typing_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemCommentTypingIndicatorBinding bind(View rootView) {
        // When the avatar is absent, the text view lookup never runs.
        ImageView itemCommentTypingIndicatorAvatar = (ImageView) ViewFinder.findChildViewById(R.id.itemCommentTypingIndicatorAvatar, rootView);
        if (itemCommentTypingIndicatorAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentTypingIndicatorAvatar));
        }
        TextView itemCommentTypingIndicatorText = (TextView) ViewFinder.findChildViewById(R.id.itemCommentTypingIndicatorText, rootView);
        if (itemCommentTypingIndicatorText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentTypingIndicatorText));
        }
        // Arguments follow the constructor's own order, which puts the root cast second.
        return new ItemCommentTypingIndicatorBinding(itemCommentTypingIndicatorAvatar, (LinearLayout) rootView, itemCommentTypingIndicatorText);
    }
}
