/*
 * Gives typed access to the views of the item_comment_link_sent_icon layout: a FrameLayout root
 * holding a bubble LinearLayout, four TextViews and an ImageView. inflate builds the view tree and
 * hands the root to bind. bind finds each child by id and fails at the first absent one, then
 * passes the root and the children to the constructor. Callers either inflate a new row or bind
 * one that already exists, then read the public final fields, which never change once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_comment_link_sent_icon}.
 */
public final class LinkSentIconItemBinding implements ViewBinding {
    /**
     * Private, and reached only through getRoot, which returns it typed as FrameLayout.
     */
    private final FrameLayout rootView;
    public final LinearLayout itemCommentLinkSentIconBubble;
    public final TextView itemCommentLinkSentIconHeading;
    public final TextView itemCommentLinkSentIconStatus;
    public final TextView itemCommentLinkSentIconTitle;
    public final TextView itemCommentLinkSentIconUrl;
    public final ImageView itemCommentLinkSentIconView;

    /**
     * Stores the views as given without checking them; only bind guarantees that none of them is
     * null.
     */
    public LinkSentIconItemBinding(FrameLayout rootView, LinearLayout itemCommentLinkSentIconBubble, TextView itemCommentLinkSentIconHeading, TextView itemCommentLinkSentIconStatus, TextView itemCommentLinkSentIconTitle, TextView itemCommentLinkSentIconUrl, ImageView itemCommentLinkSentIconView) {
        this.rootView = rootView;
        this.itemCommentLinkSentIconBubble = itemCommentLinkSentIconBubble;
        this.itemCommentLinkSentIconHeading = itemCommentLinkSentIconHeading;
        this.itemCommentLinkSentIconStatus = itemCommentLinkSentIconStatus;
        this.itemCommentLinkSentIconTitle = itemCommentLinkSentIconTitle;
        this.itemCommentLinkSentIconUrl = itemCommentLinkSentIconUrl;
        this.itemCommentLinkSentIconView = itemCommentLinkSentIconView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LinkSentIconItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the inflater take layout params from the
        // parent without adding the view, and attaching is then done by hand below; parent may be
        // null only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_comment_link_sent_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a row whose children are missing has already been added
        // to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static LinkSentIconItemBinding bind(View rootView) {
        // Lookups run in field order and stop at the first missing view, so the exception names
        // only that one id even when several are absent.
        LinearLayout itemCommentLinkSentIconBubble = (LinearLayout) ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconBubble, rootView);
        if (itemCommentLinkSentIconBubble == null) {
            // getResourceName gives the id's full package:type/entry name, which makes the failing
            // layout entry easy to find.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentIconBubble));
        }
        TextView itemCommentLinkSentIconHeading = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconHeading, rootView);
        if (itemCommentLinkSentIconHeading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentIconHeading));
        }
        TextView itemCommentLinkSentIconStatus = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconStatus, rootView);
        if (itemCommentLinkSentIconStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentIconStatus));
        }
        TextView itemCommentLinkSentIconTitle = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconTitle, rootView);
        if (itemCommentLinkSentIconTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentIconTitle));
        }
        TextView itemCommentLinkSentIconUrl = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconUrl, rootView);
        if (itemCommentLinkSentIconUrl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentIconUrl));
        }
        ImageView itemCommentLinkSentIconView = (ImageView) ViewFinder.findChildViewById(R.id.itemCommentLinkSentIconView, rootView);
        if (itemCommentLinkSentIconView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkSentIconView));
        }
        // rootView must be a FrameLayout; any other root passes every child lookup and then fails
        // here with a ClassCastException.
        return new LinkSentIconItemBinding((FrameLayout) rootView, itemCommentLinkSentIconBubble, itemCommentLinkSentIconHeading, itemCommentLinkSentIconStatus, itemCommentLinkSentIconTitle, itemCommentLinkSentIconUrl, itemCommentLinkSentIconView);
    }
}
