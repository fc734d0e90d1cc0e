/*
 * Appends to each accessibility node it initialises one extra action, built once in the
 * constructor with its label taken from string resource i.
 */
package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;

import j3.r;

public class b_2 extends i3.a_2 {
    public final r.a_2 d;

    public b_2(Context context, int i) {
        // 16 is the click action id
        this.d = new r.a_2(16, context.getString(i));
    }

    @Override // i3.a_2
    public void onInitializeAccessibilityNodeInfo(View view, r info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // This runs after the superclass fills the node, so the base content is kept and the
        // action is added on top.
        info.b(this.d);
    }
}
