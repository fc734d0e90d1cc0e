/*
 * Holds a root view and a recycler. bind keeps the passed view as the root without casting it and
 * finds the recycler inside that view.
 */
package app.binding;

import com.brivotor.android.getbusy.R;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements ViewBinding {
    public final RecyclerView recycler;
    private final View rootView;

    public RecyclerBinding(View view, RecyclerView recyclerView) {
        this.rootView = view;

        this.recycler = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The binding of content_home, found within the view that includes it.
     */
    public static RecyclerBinding bind(View view) {
        // The lookup is by id under view and is not null-checked, so an absent recycler leaves the
        // field null.
        return new RecyclerBinding(view, view.findViewById(R.id.content_home_recycler));
    }
}
