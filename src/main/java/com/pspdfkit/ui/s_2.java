/*
 * Two-argument callback that casts its arguments to a PageDocument and a Throwable and forwards
 * both, with the stored owner, to n0_2.W; either may be null, but a value of another type fails
 * the cast.
 */
package com.pspdfkit.ui;

import app.document.model.PageDocument;
import functions.Callback;
import callbacks.ResultCallback;

public final class s_2 implements ResultCallback, Callback {
    public final n0_2 b;

    public s_2(n0_2 owner) {
        this.b = owner;
    }

    @Override
    public final void accept(Object first, Object second) {
        PageDocument pageDocument = (PageDocument)first;
        Throwable throwable = (Throwable)second;
        n0_2.W(b, pageDocument, throwable);
    }
}
