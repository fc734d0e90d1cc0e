/*
 * Handles a dialog button click for one of three screens, with the branch chosen by kind. Kinds 0
 * and 1 act on a connection detail or share incoming view model: they make a call on its progress
 * job when one exists, then set its progress state back to ProgressState.Idle. Any other kind
 * hands an alert fragment's view data to that fragment's onNegativeClick callback. The target is
 * cast to the type its kind expects, so the constructor's kind and target must match or the click
 * fails with a ClassCastException.
 */
package app.connectiondetail;

import android.content.DialogInterface;

import app.alert.AlertDialogFragment;
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity;
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel;
import com.brivotor.app.share.ui.ShareIncomingActivity;
import com.brivotor.app.share.ui.ShareIncomingViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import progress.ProgressState;

import kotlinx.coroutines.l1_2;
import kotlinx.coroutines.p1_2;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 expects a ConnectionDetailActivity, 1 a
     * ShareIncomingActivity, and any other value an AlertDialogFragment.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ConnectionDetailActivity connectionDetailActivity = (ConnectionDetailActivity) obj;
                ConnectionDetailActivity.Launcher launcher = ConnectionDetailActivity.companion;
                Intrinsics.checkNotNullParameter(connectionDetailActivity, "this$0");
                ConnectionDetailViewModel connectionDetailViewModel = connectionDetailActivity.viewModel().inputs.viewModel;
                p1_2 progressJob = connectionDetailViewModel.progressJob;
                if (progressJob != null) {
                    progressJob.f(null);
                }
                // Idle is set whether or not a job existed, so the screen leaves its progress
                // state even when no job was running.
                connectionDetailViewModel.progressState.setValue(ProgressState.Idle.INSTANCE);
                return;
            case 1:
                ShareIncomingActivity shareIncomingActivity = (ShareIncomingActivity) obj;
                KProperty<Object>[] kPropertyArr = ShareIncomingActivity.bindingProperties;
                Intrinsics.checkNotNullParameter(shareIncomingActivity, "this$0");
                ShareIncomingViewModel shareIncomingViewModel = shareIncomingActivity.getViewModel().inputs.viewModel;
                l1_2 shareProgressJob = shareIncomingViewModel.progressJob;
                if (shareProgressJob != null) {
                    shareProgressJob.f(null);
                }
                // Same reset as kind 0, applied to the share incoming view model and its own job
                // field type.
                shareIncomingViewModel.progressState.setValue(ProgressState.Idle.INSTANCE);
                return;
            default:
                AlertDialogFragment dialogFragment = (AlertDialogFragment) obj;
                int i3 = AlertDialogFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                Function1 unaryFunction = dialogFragment.onNegativeClick;
                // With no onNegativeClick set, the click has no effect here.
                if (unaryFunction != null) {
                    unaryFunction.invoke(dialogFragment.getViewData());
                    return;
                }
                return;
        }
    }
}
