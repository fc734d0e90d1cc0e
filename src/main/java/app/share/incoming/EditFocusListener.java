/*
 * When the attachment name field loses focus while holding nothing but whitespace, this puts the
 * attachment's original name back into it. The listener keeps two things: the cell's view binding,
 * which holds the field, and the binder, whose viewData supplies the original name.
 */
package app.share.incoming;

import android.view.View;
import android.widget.EditText;

import com.airbnb.epoxy.i0_2;

import app.share.incoming.ShareIncomingAttachmentCellBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class EditFocusListener implements View.OnFocusChangeListener {
    public final /* synthetic */ ShareIncomingAttachmentCellBinding binding;
    public final /* synthetic */ ShareIncomingAttachmentCellBinder owner;

    public /* synthetic */ EditFocusListener(ShareIncomingAttachmentCellBinding shareIncomingAttachmentCellBinding, ShareIncomingAttachmentCellBinder shareIncomingAttachmentCellBinder) {
        this.binding = shareIncomingAttachmentCellBinding;
        this.owner = shareIncomingAttachmentCellBinder;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        ShareIncomingAttachmentCellBinding shareIncomingAttachmentCellBinding = this.binding;
        Intrinsics.checkNotNullParameter(shareIncomingAttachmentCellBinding, "$this_bind");
        ShareIncomingAttachmentCellBinder shareIncomingAttachmentCellBinder = this.owner;
        Intrinsics.checkNotNullParameter(shareIncomingAttachmentCellBinder, "this$0");
        // Only focus loss matters, so text the user is still typing is never replaced.
        if (!z) {
            EditText editText = shareIncomingAttachmentCellBinding.itemShareIncomingAttachmentCellNameInput;
            // Trimming first means a value of only spaces, such as "   ", counts as blank just
            // like an empty field.
            String obj = StringsKt.trim(i0_2.i(editText.getText())).toString();
            boolean z2 = false;
            if (obj.length() == 0) {
                z2 = true;
            }
            // restore the original text when the field was left blank
            if (z2) {
                editText.setText(shareIncomingAttachmentCellBinder.viewData.getOriginalName());
            }
        }
    }
}
