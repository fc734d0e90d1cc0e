package ui.picker;

import com.google.android.material.datepicker.b0_2;

import ur.l_2;

import vr.j_2;

public final class CallbackAdapter implements b0_2 {
    
    public final l_2 callback;

    public CallbackAdapter( MillisToDateConverter callback ){
        this.callback = callback;
    }

    /**
     * Forwards each value unchanged to the callback given at construction.
     */
    @Override
    public final void a(Object obj) {
        l_2 callback = this.callback;
        j_2.f(callback, "$tmp0");
        callback.invoke(obj);
    }
}
