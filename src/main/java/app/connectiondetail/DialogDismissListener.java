/*
 * Sets the appCompatDelegate field of an activity to null when a dialog is dismissed. Kind 0
 * expects a ConnectionDetailActivity, and any other kind a ShareIncomingActivity. The dismissed
 * DialogInterface itself is not used.
 */
package app.connectiondetail;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity;
import com.brivotor.app.share.ui.ShareIncomingActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Despite its name this holds the activity, not the dialog, and onDismiss casts it according
     * to kind.
     */
    public final AppCompatActivity dialog;
    public final int kind;

    public DialogDismissListener(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.dialog = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ConnectionDetailActivity connectionDetailActivity = (ConnectionDetailActivity) this.dialog;
                ConnectionDetailActivity.Launcher launcher = ConnectionDetailActivity.companion;
                Intrinsics.checkNotNullParameter(connectionDetailActivity, "this$0");
                // The field is cleared on every dismissal, whatever the reason the dialog closed.
                connectionDetailActivity.appCompatDelegate = null;
                return;
            default:
                ShareIncomingActivity shareIncomingActivity = (ShareIncomingActivity) this.dialog;
                KProperty<Object>[] kPropertyArr = ShareIncomingActivity.bindingProperties;
                Intrinsics.checkNotNullParameter(shareIncomingActivity, "this$0");
                shareIncomingActivity.appCompatDelegate = null;
                return;
        }
    }
}
