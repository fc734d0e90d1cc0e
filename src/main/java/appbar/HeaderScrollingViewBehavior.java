/*
 * Positions a scrolling view below a header AppBarLayout in a coordinator layout. findHeader picks
 * the header from the view's dependencies. onMeasureChild sizes the view to the available height,
 * and layoutChild places it just under the header's bottom, optionally pulled up by an overlap,
 * recording the resulting distance in overlayTop.
 */
package appbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import viewsupport.GravitySupport;
import viewsupport.ViewAnimation;
import viewsupport.ViewSupport;
import viewsupport.WindowInsetsData;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class HeaderScrollingViewBehavior extends AppLogger<View> {
    /**
     * Maximum overlap in pixels; the share actually used is this value scaled by getOverlapRatio.
     */
    public int verticalLayoutGap;
    public final Rect childRect = new Rect();
    public final Rect outRect = new Rect();
    /**
     * Distance from the header's bottom to the laid-out child's top, or 0 when no header was
     * found.
     */
    public int overlayTop;

    public HeaderScrollingViewBehavior() {
        this.overlayTop = 0;
    }

    public HeaderScrollingViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.overlayTop = 0;
    }

    public abstract AppBarLayout findHeader(ArrayList list);

    public float getOverlapRatio(View view) {
        return 1.0f;
    }

    public int getMeasuredChildHeight(View view) {
        return view.getMeasuredHeight();
    }

    @Override
    public final void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        // The frame starts at the header's bottom plus the top margin and spans the parent's
        // height, inset by padding and margins; gravity then places the measured child inside it.
        AppBarLayout findHeader = findHeader(coordinatorLayout.f(view));
        int i2 = 0;
        if (findHeader != null) {
            CoordinatorLayout.LayoutParams c = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            int paddingLeft = coordinatorLayout.getPaddingLeft() + c.leftMargin;
            int bottom = findHeader.getBottom() + c.topMargin;
            int width = (coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight()) - c.rightMargin;
            int bottom2 = ((findHeader.getBottom() + coordinatorLayout.getHeight()) - coordinatorLayout.getPaddingBottom()) - c.bottomMargin;
            Rect rect = this.childRect;
            rect.set(paddingLeft, bottom, width, bottom2);
            WindowInsetsData rootWindowInsets = coordinatorLayout.getLastWindowInsets();
            if (rootWindowInsets != null) {
                WeakHashMap<View, ViewAnimation> weakHashMap = ViewSupport.animators;
                // Horizontal system insets are subtracted only when the parent fits system windows
                // but the child does not.
                if (ViewSupport.Impl.getFitsSystemWindows(coordinatorLayout) && !ViewSupport.Impl.getFitsSystemWindows(view)) {
                    int left = rect.left;
                    rect.left = rootWindowInsets.getInsetLeft() + left;
                    rect.right -= rootWindowInsets.getInsetRight();
                }
            }
            Rect outRect = this.outRect;
            int gravity = c.c;
            // A child with no gravity set falls back to a fixed default.
            if (gravity == 0) {
                gravity = 8388659;
            }
            GravitySupport.apply(gravity, view.getMeasuredWidth(), view.getMeasuredHeight(), rect, outRect, i);
            int i3 = this.verticalLayoutGap;
            if (i3 != 0) {
                // The overlap is the ratio times the gap, clamped to [0, gap]. With a gap of 20,
                // the default ratio 1.0 moves the child up 20 pixels and a ratio of 0.5 moves it
                // up 10.
                i2 = stdlib.Ranges.coerceIn((int) (getOverlapRatio(findHeader) * ((float) i3)), 0, i3);
            }
            view.layout(outRect.left, outRect.top - i2, outRect.right, outRect.bottom - i2);
            this.overlayTop = outRect.top - findHeader.getBottom();
            return;
        }
        // Without a header, placement falls to coordinatorLayout.r and overlayTop resets to 0.
        coordinatorLayout.r(i, view);
        this.overlayTop = 0;
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3, int i4) {
        AppBarLayout findHeader;
        int i5 = view.getLayoutParams().height;
        // Only MATCH_PARENT (-1) or WRAP_CONTENT (-2) heights with a header found are measured
        // here; returning false leaves measurement to the layout.
        if ((i5 != -1 && i5 != -2) || (findHeader = findHeader(coordinatorLayout.f(view))) == null) {
            return false;
        }
        int size = View.MeasureSpec.getSize(i3);
        // A positive parent size grows by the top and bottom insets when the header fits system
        // windows; a size of 0 falls back to the parent's current height.
        if (size > 0) {
            WeakHashMap<View, ViewAnimation> weakHashMap = ViewSupport.animators;
            if (ViewSupport.Impl.getFitsSystemWindows(findHeader)) {
                WindowInsetsData rootWindowInsets = coordinatorLayout.getLastWindowInsets();
                if (rootWindowInsets != null) {
                    int top = rootWindowInsets.getInsetTop();
                    size += rootWindowInsets.getInsetBottom() + top;
                }
            }
        } else {
            size = coordinatorLayout.getHeight();
        }
        // The height is the header's measured child height plus the available size, minus the
        // header's own height. Size 800 with a 100 px header gives 800. A SearchBar behavior keeps
        // 900 instead and is translated up by 100.
        int measuredChildHeight = getMeasuredChildHeight(findHeader) + size;
        int measuredHeight = findHeader.getMeasuredHeight();
        if ((this instanceof SearchBar.ScrollingViewBehavior)) {
            view.setTranslationY((float) (-measuredHeight));
        } else {
            view.setTranslationY(0.0f);
            measuredChildHeight -= measuredHeight;
        }
        // MATCH_PARENT measures exactly; WRAP_CONTENT uses Integer.MIN_VALUE, which is
        // MeasureSpec.AT_MOST, so the child may be smaller.
        coordinatorLayout.s(view, i, i2, View.MeasureSpec.makeMeasureSpec(measuredChildHeight, i5 == -1 ? View.MeasureSpec.EXACTLY : Integer.MIN_VALUE), i4);
        return true;
    }
}
