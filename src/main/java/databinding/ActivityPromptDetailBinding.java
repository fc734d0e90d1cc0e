/*
 * Holds the prompt detail activity layout's views: the CoordinatorLayout root, a header, the
 * toolbar, and a status area with its icon and text. inflate builds the layout and hands the root
 * to bind. bind resolves every child through find and passes them all to the private constructor
 * in one call, so an instance exists only when every view is present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of {@code activity_prompt_detail}.
 */
public final class ActivityPromptDetailBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final View header;
    public final MaterialToolbar activityPelteRenToolbar;
    public final View activityPelteRenStatus;
    public final ImageView activityPelteRenStatusIcon;
    public final TextView activityPelteRenStatusText;

    /**
     * header and activityPelteRenStatus are both plain View parameters, so swapping them here or
     * in bind still compiles; the argument order in bind must match this list.
     */
    private ActivityPromptDetailBinding(CoordinatorLayout rootView, View header, MaterialToolbar activityPelteRenToolbar, View activityPelteRenStatus, ImageView activityPelteRenStatusIcon, TextView activityPelteRenStatusText) {
        this.rootView = rootView;
        this.header = header;
        this.activityPelteRenToolbar = activityPelteRenToolbar;
        this.activityPelteRenStatus = activityPelteRenStatus;
        this.activityPelteRenStatusIcon = activityPelteRenStatusIcon;
        this.activityPelteRenStatusText = activityPelteRenStatusText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityPromptDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPromptDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added on request, so bind always gets the layout's own
        // root.
        View root = inflater.inflate(R.layout.activity_prompt_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ActivityPromptDetailBinding bind(View rootView) {
        // The find calls run in argument order, so when several ids are absent the message names
        // the first of them. A view of the wrong class fails its cast with ClassCastException
        // instead.
        return new ActivityPromptDetailBinding((CoordinatorLayout) rootView, (View) find(rootView, R.id.header),
                (MaterialToolbar) find(rootView, R.id.activityPelteRenToolbar),
                (View) find(rootView, R.id.activityPelteRenStatus),
                (ImageView) find(rootView, R.id.activityPelteRenStatusIcon),
                (TextView) find(rootView, R.id.activityPelteRenStatusText));
    }

    private static View find(View rootView, int id) {
        View view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            // The message carries the id's full resource name in package:type/entry form rather
            // than the bare integer.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
