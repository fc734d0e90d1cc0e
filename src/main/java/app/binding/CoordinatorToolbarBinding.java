/*
 * Holds the coordinator root and toolbar of activity_home. inflate builds one by inflating the
 * layout itself, while the constructor takes views the caller already has.
 */
package app.binding;

import com.brivotor.android.getbusy.R;

import android.view.View;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorToolbarBinding implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;

    public CoordinatorToolbarBinding(CoordinatorLayout coordinatorLayout, Toolbar toolbar) {

        this.coordinator = coordinatorLayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return coordinator;
    }

    /**
     * The binding of activity_home: the coordinator root and its toolbar.
     */
    public static CoordinatorToolbarBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller decides where the root goes.
        // The next line casts it to CoordinatorLayout, which throws ClassCastException if the
        // layout root is another type.
        View root = inflater.inflate(R.layout.activity_home, null, false);
        return new CoordinatorToolbarBinding((CoordinatorLayout) root, root.findViewById(R.id.activity_home_toolbar));
    }
}
