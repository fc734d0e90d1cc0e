/*
 * Inflates activity_tag_selection and holds its coordinator root and toolbar. inflate delegates to
 * bind, which also accepts a root inflated by other code.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.brivotor.android.getbusy.R;

public final class CoordinatorToolbarBinding16 implements ViewBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;

    public CoordinatorToolbarBinding16(CoordinatorLayout rootView, Toolbar toolbar) {
        this.coordinatorLayout = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }

    public static CoordinatorToolbarBinding16 inflate(LayoutInflater inflater) {
        // A null parent and attachToRoot false return the layout root itself, unattached.
        return bind(inflater.inflate(R.layout.activity_tag_selection, null, false));
    }

    public static CoordinatorToolbarBinding16 bind(View rootView) {
        // The root cast fails for any non-CoordinatorLayout root, and a missing toolbar id leaves
        // the toolbar field null.
        return new CoordinatorToolbarBinding16((CoordinatorLayout) rootView, rootView.findViewById(R.id.activity_tag_selection_toolbar));
    }
}
