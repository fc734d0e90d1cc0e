/*
 * Combines two click handlers in one listener, picked by an integer kind fixed at construction.
 * The owner and payload are untyped and are cast only when a click arrives, so a mismatched
 * pairing fails then and not at construction.
 */
package app.pelteren.participants;

import app.cardsection.CardSectionActionCellBinder;
import app.binding.TextViewBinding;
import app.connectioncreation.ConnectionDetails;

import android.view.View;
import android.widget.TextView;


import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 makes a click do nothing.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DialogClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.owner;
        // Kind 0 retries adding the connection, 1 hands the bound text view to the cell's callback.
        switch (i) {
            case 0:
                ParticipantsViewModel participantsViewModel = (ParticipantsViewModel) obj2;
                ConnectionDetails connectionDetails = (ConnectionDetails) obj;
                // These checks throw an exception naming the captured variable if either object is
                // null.
                Intrinsics.checkNotNullParameter(participantsViewModel, "this$0");
                Intrinsics.checkNotNullParameter(connectionDetails, "$details");
                // The same stored details are sent on every click, so repeated taps submit them
                // again.
                participantsViewModel.inputs.addConnection(connectionDetails);
                return;
            case 1:
                CardSectionActionCellBinder cardSectionActionCellBinder = (CardSectionActionCellBinder) obj2;
                TextViewBinding textViewBinding = (TextViewBinding) obj;
                Intrinsics.checkNotNullParameter(cardSectionActionCellBinder, "this$0");
                Intrinsics.checkNotNullParameter(textViewBinding, "$this_bind");
                // The clicked view is ignored; the callback receives the binding's root TextView
                // instead.
                TextView root = textViewBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "root");
                cardSectionActionCellBinder.getOnClicked().invoke(root);
                return;
        }
    }
}
