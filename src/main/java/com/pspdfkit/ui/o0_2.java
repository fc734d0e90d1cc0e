/*
 * FrameLayout whose fitSystemWindows lets the superclass apply the insets but then reports them as
 * not consumed, so the framework keeps offering the same insets to other views.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivotor.android.getbusy.R;

public class o0_2 extends FrameLayout {

    public o0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public o0_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, R.attr.pspdf__thumbnailBarStyle);
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        super.fitSystemWindows(insets);
        return false;
    }
}
