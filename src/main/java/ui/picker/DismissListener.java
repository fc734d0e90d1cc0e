/*
 * Runs the owning TimePickerCoordinator's optional onCancel action when the dialog it listens to
 * is dismissed.
 */
package ui.picker;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {
    
    public final TimePickerCoordinator owner;

    public DismissListener( TimePickerCoordinator timePickerCoordinator ){
        owner = timePickerCoordinator;
    }

    @Override
    public final void onDismiss( DialogInterface dialogInterface ){
        TimePickerCoordinator owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Function0<Unit> onCancel = owner.onCancel;
        // Android calls this on every dismissal, whatever the cause; with no onCancel set, nothing
        // happens.
        if(onCancel != null) {
            onCancel.invoke();
        }
    }
}
