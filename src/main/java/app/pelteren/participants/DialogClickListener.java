package app.pelteren.participants;

import app.cardsection.CardSectionActionCellBinder;
import app.binding.TextViewBinding;
import app.connectioncreation.ConnectionDetails;
import theme.ThemeMode;
import settings.SettingsModePickerView;

import android.view.View;
import android.widget.TextView;

import com.pspdfkit.internal.annotations.note.ui.NoteReplyStatusDialogView;
import com.pspdfkit.internal.xh_2;

import vr.j_2;

/**
 * Unlike the sibling listeners, this constructor takes kind first.
 */
public final class DialogClickListener implements View.OnClickListener {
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
        // Kind 0 opens connection details, 1 hands the bound text view to the cell's callback, 2
        // delegates to the note reply status dialog, and any other value applies a theme.
        switch (i) {
            case 0:
                ParticipantsViewModel participantsViewModel = (ParticipantsViewModel) obj2;
                ConnectionDetails connectionDetails = (ConnectionDetails) obj;
                j_2.f(participantsViewModel, "this$0");
                j_2.f(connectionDetails, "$details");
                participantsViewModel.inputs.addConnection(connectionDetails);
                return;
            case 1:
                CardSectionActionCellBinder cardSectionActionCellBinder = (CardSectionActionCellBinder) obj2;
                TextViewBinding textViewBinding = (TextViewBinding) obj;
                j_2.f(cardSectionActionCellBinder, "this$0");
                j_2.f(textViewBinding, "$this_bind");
                TextView root = textViewBinding.root;
                j_2.e(root, "root");
                // The callback receives the binding's root TextView, not the view passed to
                // onClick.
                cardSectionActionCellBinder.onClicked.invoke(root);
                return;
            case 2:
                NoteReplyStatusDialogView.a_2.a((NoteReplyStatusDialogView.a_2) obj2, (xh_2) obj, view);
                return;
            default:
                // The default branch casts owner to SettingsModePickerView and payload to
                // ThemeMode, so those types are required for any kind above 2.
                SettingsModePickerView settingsModePickerView = (SettingsModePickerView) obj2;
                ThemeMode themeMode = (ThemeMode) obj;
                int i2 = SettingsModePickerView.DEFAULT_VALUE;
                settingsModePickerView.applyTheme(themeMode, true);
                return;
        }
    }
}
