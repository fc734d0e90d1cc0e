/*
 * Consumer callback that casts each accepted result to m6_2 and passes it, with the document and
 * page index fixed at construction, to n0_2.p0.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.m6_2;
import com.pspdfkit.internal.od_2;

public final class PageResultConsumer implements mq.f_2 {
    public final zm.l_2 document;
    public final int pageIndex;

    public PageResultConsumer(od_2 document, int pageIndex) {
        this.document = document;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void accept(Object result) {
        final m6_2 pageResult = (m6_2) result;
        n0_2.p0(document, pageIndex, pageResult);
    }
}
