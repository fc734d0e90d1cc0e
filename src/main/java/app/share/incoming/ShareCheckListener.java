/*
 * Handles the share screen's task-mode switch. It takes focus off the title and comments inputs,
 * saves the new checked state through the view model's key-value storage, and then mirrors that
 * state into the view model's isEditable flow.
 */
package app.share.incoming;

import android.widget.CompoundButton;

import com.brivotor.app.share.ui.SetTaskModeEnabled;
import com.brivotor.app.share.ui.ShareIncomingActivity;
import com.brivotor.app.share.ui.ShareIncomingViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

public final class ShareCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ ShareIncomingActivity activity;

    public /* synthetic */ ShareCheckListener(ShareIncomingActivity shareIncomingActivity) {
        this.activity = shareIncomingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ShareIncomingActivity shareIncomingActivity = this.activity;
        Intrinsics.checkNotNullParameter(shareIncomingActivity, "this$0");
        // Both inputs lose focus before the state changes, so no text field stays focused across
        // the mode switch.
        shareIncomingActivity.getContentBinding().contentShareIncomingTitleInput.clearFocus();
        shareIncomingActivity.getContentBinding().contentShareIncomingCommentsInput.clearFocus();
        ShareIncomingViewModel shareIncomingViewModel = shareIncomingActivity.getViewModel().inputs.model;
        shareIncomingViewModel.keyValueStorage.edit(new SetTaskModeEnabled(z));
        MutableStateFlow editableState = shareIncomingViewModel.isEditable;
        // Compare-and-set retry loop: it rereads the current value and retries until the swap to
        // the new checked state succeeds with no other write landing in between.
        while (true) {
            Object value = editableState.getValue();
            ((Boolean) value).booleanValue();
            if (editableState.compareAndSet(value, Boolean.valueOf(z))) {
                return;
            }
        }
    }
}
