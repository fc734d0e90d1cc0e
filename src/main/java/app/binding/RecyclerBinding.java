package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements r4.a_2 {
    public final RecyclerView recycler;

    /**
     * The view argument is not stored; only the recycler is kept.
     */
    public RecyclerBinding(View view, RecyclerView recyclerView) {

        this.recycler = recyclerView;
    }
}
