/*
 * Holds the views of the comment detail content layout: a recycler, a loading view, and an error
 * view with its title. Unlike the activity bindings, its root is typed as a plain View, so any
 * root element works. inflate passes the root to bind, which resolves each child through find
 * before the constructor runs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_comment_detail}.
 */
public final class ContentCommentDetailBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView contentCommentDetailRecycler;
    public final View contentCommentDetailLoading;
    public final View contentCommentDetailError;
    public final TextView contentCommentDetailErrorTitle;

    /**
     * Three of the parameters are plain View, so swapped arguments among them compile; bind's
     * argument order has to follow this list.
     */
    public ContentCommentDetailBinding(View rootView, RecyclerView contentCommentDetailRecycler, View contentCommentDetailLoading, View contentCommentDetailError, TextView contentCommentDetailErrorTitle) {
        this.rootView = rootView;
        this.contentCommentDetailRecycler = contentCommentDetailRecycler;
        this.contentCommentDetailLoading = contentCommentDetailLoading;
        this.contentCommentDetailError = contentCommentDetailError;
        this.contentCommentDetailErrorTitle = contentCommentDetailErrorTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentCommentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is dereferenced only when attachToParent is true, so a null parent is
        // accepted only with false.
        View root = inflater.inflate(R.layout.content_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentCommentDetailBinding bind(View rootView) {
        // Each find throws on a missing id before the constructor runs, and the RecyclerView and
        // TextView casts throw on a type mismatch.
        return new ContentCommentDetailBinding((View) rootView,
                (RecyclerView) find(rootView, R.id.contentCommentDetailRecycler),
                (View) find(rootView, R.id.contentCommentDetailLoading),
                (View) find(rootView, R.id.contentCommentDetailError),
                (TextView) find(rootView, R.id.contentCommentDetailErrorTitle));
    }

    private static View find(View rootView, int id) {
        View view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
