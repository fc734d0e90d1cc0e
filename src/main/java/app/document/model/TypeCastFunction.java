/*
 * Function that returns its argument cast to od_2; any other type throws ClassCastException.
 */
package app.document.model;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.od_2;

import functions.Function;

public final class TypeCastFunction implements Function {

    @Override
    public final od_2 apply(@NonNull Object bar) { return (od_2) bar; }
}
