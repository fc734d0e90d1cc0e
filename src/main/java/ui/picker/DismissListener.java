package ui.picker;

import android.content.DialogInterface;

import ir.n_2;

import vr.j_2;

public final class DismissListener implements DialogInterface.OnDismissListener {
    
    public final TimePickerCoordinator owner;

    public DismissListener( TimePickerCoordinator timePickerCoordinator ){
        owner = timePickerCoordinator;
    }

    /**
     * Reads onCancel at dismiss time, so a later assignment on the owner takes effect. When it is
     * null, the dismiss does nothing.
     */
    @Override
    public final void onDismiss( DialogInterface dialogInterface ){
        TimePickerCoordinator owner = this.owner;
        j_2.f(owner, "this$0");
        ur.a_2<n_2> onCancel = owner.onCancel;
        if(onCancel != null) {
            onCancel.invoke();
        }
    }
}
