/*
 * Adapts a Material date picker's positive-button click to a Kotlin Function1, passing the
 * picker's selection object through unchanged.
 */
package ui.picker;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements MaterialPickerOnPositiveButtonClickListener {
    
    public final Function1 callback;

    public CallbackAdapter( MillisToDateConverter callback ){
        this.callback = callback;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        Function1 callback = this.callback;
        // Throws when the adapter was built with a null callback.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }
}
