/*
 * Wraps a card cell whose root is a MaterialCardView, together with two text views and an image
 * view found by id inside it. bind builds the binding from a cell view that has already been
 * inflated.
 */
package app.binding;

import com.brivotor.android.getbusy.R;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final TextView textView;
    public final ImageView imageView;
    public final TextView textView2;

    public CardTextBinding(MaterialCardView rootView, TextView textView,
                                  ImageView imageView, TextView textView2) {
        this.cardView = rootView;
        this.textView = textView;
        this.imageView = imageView;
        this.textView2 = textView2;
    }

    @Override
    public MaterialCardView getRoot() {
        return cardView;
    }

    /**
     * The binding of item_home_destination_cell: count, icon and title on a card.
     */
    public static CardTextBinding bind(View view) {
        // Each findViewById result takes the type of its constructor parameter, so count goes to
        // textView, icon to imageView and title to textView2. An id missing from the card is
        // stored as null rather than rejected.
        return new CardTextBinding((MaterialCardView) view,
                view.findViewById(R.id.item_home_destination_cell_count),
                view.findViewById(R.id.item_home_destination_cell_icon),
                view.findViewById(R.id.item_home_destination_cell_title));
    }
}
