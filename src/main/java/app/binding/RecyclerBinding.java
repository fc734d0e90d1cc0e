package app.binding;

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
}
