/*
 * Wraps the item_comment_link_sent_loading layout, whose root is a FrameLayout, and exposes its
 * bubble, heading, status and url views as final fields. inflate creates the tree and passes it to
 * bind, and callers holding an inflated tree call bind themselves. bind resolves all four children
 * before the constructor runs, and stops at the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_comment_link_sent_loading}.
 */
public final class ItemCommentLinkSentLoadingBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so bind only works on a root of that exact kind or a subclass.
     */
    private final FrameLayout rootView;
    public final LinearLayout itemCommentLinkSentLoadingBubble;
    public final TextView itemCommentLinkSentLoadingHeading;
    public final TextView itemCommentLinkSentLoadingStatus;
    public final TextView itemCommentLinkSentLoadingUrl;

    /**
     * Public constructor that performs no checks; arguments are stored exactly as given, nulls
     * included.
     */
    public ItemCommentLinkSentLoadingBinding(FrameLayout rootView, LinearLayout itemCommentLinkSentLoadingBubble, TextView itemCommentLinkSentLoadingHeading, TextView itemCommentLinkSentLoadingStatus, TextView itemCommentLinkSentLoadingUrl) {
        this.rootView = rootView;
        this.itemCommentLinkSentLoadingBubble = itemCommentLinkSentLoadingBubble;
        this.itemCommentLinkSentLoadingHeading = itemCommentLinkSentLoadingHeading;
        this.itemCommentLinkSentLoadingStatus = itemCommentLinkSentLoadingStatus;
        this.itemCommentLinkSentLoadingUrl = itemCommentLinkSentLoadingUrl;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemCommentLinkSentLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand means the inflater never attaches the
        // view itself, while a non-null parent still shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.item_comment_link_sent_loading, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemCommentLinkSentLoadingBinding bind(View rootView) {
        // Children are resolved in declaration order. If the bubble is absent, the status and url
        // ids are never looked up.
        LinearLayout itemCommentLinkSentLoadingBubble = (LinearLayout) ViewFinder.findChildViewById(R.id.itemCommentLinkSentLoadingBubble, rootView);
        if (itemCommentLinkSentLoadingBubble == null) {
            // The thrown message uses the resource name rather than the integer id, so the failing
            // entry can be read directly from the log.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentLoadingBubble));
        }
        TextView itemCommentLinkSentLoadingHeading = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentLoadingHeading, rootView);
        if (itemCommentLinkSentLoadingHeading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentLoadingHeading));
        }
        TextView itemCommentLinkSentLoadingStatus = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentLoadingStatus, rootView);
        if (itemCommentLinkSentLoadingStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentLoadingStatus));
        }
        TextView itemCommentLinkSentLoadingUrl = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentLoadingUrl, rootView);
        if (itemCommentLinkSentLoadingUrl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentLoadingUrl));
        }
        // The FrameLayout cast happens only after every child was found, so a root of the wrong
        // type still fails here with a ClassCastException.
        return new ItemCommentLinkSentLoadingBinding((FrameLayout) rootView, itemCommentLinkSentLoadingBubble, itemCommentLinkSentLoadingHeading, itemCommentLinkSentLoadingStatus, itemCommentLinkSentLoadingUrl);
    }
}
