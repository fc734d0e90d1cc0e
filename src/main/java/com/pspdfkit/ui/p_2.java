/*
 * Adapter that forwards each state it receives, together with the owner captured at construction,
 * to the static n0_2.D.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.jk_2;

public final class p_2 implements jk_2.d_2, w0_2.a_2 {
    public final n0_2 b;

    public p_2(n0_2 owner) {
        this.b = owner;
    }

    @Override
    public final void a(jk_2.b_2 state) {
        n0_2.D(b, state);
    }
}
