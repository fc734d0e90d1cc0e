/*
 * Lets a header view in a coordinator layout be dragged vertically and flung by changing its
 * top/bottom offset. Interception starts a drag on a down event over a draggable view and claims
 * the gesture once a move exceeds the touch slop. onTouchEvent then shifts the offset on each move
 * and, on release, starts an OverScroller fling whose frames FlingRunnable applies. Subclasses
 * supply canDragView, the drag limits and onFlingFinished. The pointer, drag and tracker fields
 * are shared by both touch methods and the runnable, so events must arrive in normal gesture
 * order.
 */
package appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import viewsupport.ViewAnimation;
import viewsupport.ViewSupport;

import java.util.WeakHashMap;

public abstract class FlingHeaderBehavior<V extends View> extends AppLogger<V> {
    /**
     * Id of the pointer being tracked, or -1 when no drag is active.
     */
    public int activePointerId;
    public int lastTouchY;
    public FlingRunnable flingRunnable;

    public boolean isBeingDragged;

    public OverScroller scroller;

    public VelocityTracker velocityTracker;
    /**
     * Read lazily from ViewConfiguration on the first intercepted event; -1 means it has not been
     * read yet.
     */
    public int touchSlop;

    public FlingHeaderBehavior() {
        this.activePointerId = -1;
        this.touchSlop = -1;
    }

    public FlingHeaderBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.activePointerId = -1;
        this.touchSlop = -1;
    }

    /**
     * Defaults to false, so no drag ever starts unless a subclass overrides this.
     */
    public boolean canDragView(V v) {
        return false;
    }

    public int getMaxDragOffset(V v) {
        return v.getHeight();
    }

    public int getMinDragOffset(V v) {
        return -v.getHeight();
    }

    /**
     * Clamps newOffset into [minOffset, maxOffset], applies it, and returns how far the offset
     * moved, computed as current minus clamped. Nothing happens and 0 is returned when minOffset
     * is 0, when the current offset lies outside the range, or when clamping leaves it unchanged.
     * For example, current -10, new -50 and range [-30, 0] give -30 and return 20. The value goes
     * to offsetState when present and is otherwise kept in pendingOffset.
     */
    public int setHeaderTopBottomOffset(CoordinatorLayout coordinatorLayout, V v, int newOffset, int minOffset, int maxOffset) {
        int clamped;
        int current = getOffset();
        if (minOffset != 0 && current >= minOffset && current <= maxOffset && current != (clamped = stdlib.Ranges.coerceIn(newOffset, minOffset, maxOffset))) {
            ConnectionsViewModel connectionsViewModel = offsetState;
            if (connectionsViewModel != null) {
                if (connectionsViewModel.offset != clamped) {
                    connectionsViewModel.offset = clamped;
                    connectionsViewModel.applyOffset();
                }
            } else {
                pendingOffset = clamped;
            }
            return current - clamped;
        }
        return 0;
    }

    /**
     * Uses the full int range as bounds, so only the scroller's own limits bound the offset.
     */
    public final void setHeaderTopBottomOffsetUnbounded(CoordinatorLayout coordinatorLayout, View view, int newOffset) {
        setHeaderTopBottomOffset(coordinatorLayout, (V) view, newOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public void onFlingFinished(CoordinatorLayout coordinatorLayout, V v) {
    }

    public int getTopBottomOffset() {
        return getOffset();
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        boolean z2;
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE: during a drag, the gesture is intercepted once the pointer has
        // moved farther than the touch slop from the last recorded y.
        if (motionEvent.getActionMasked() == 2 && this.isBeingDragged) {
            int pointerId = this.activePointerId;
            if (pointerId == -1) {
                return false;
            }
            int pointerIndex = motionEvent.findPointerIndex(pointerId);
            if (pointerIndex == -1) {
                return false;
            }
            int y3 = (int) motionEvent.getY(pointerIndex);
            if (Math.abs(y3 - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y3;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN: a drag begins only when canDragView allows it and the layout's
        // p check on the down coordinates passes.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x3 = (int) motionEvent.getX();
            int y4 = (int) motionEvent.getY();
            if (!canDragView(v) || !coordinatorLayout.p(v, x3, y4)) {
                z2 = false;
            } else {
                z2 = true;
            }
            this.isBeingDragged = z2;
            if (z2) {
                this.lastTouchY = y4;
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                OverScroller overScroller = this.scroller;
                // A touch during a running fling stops it and intercepts at once, so the finger
                // takes over from the animation.
                if (!(overScroller == null || overScroller.isFinished())) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        boolean z2;
        int actionMasked = motionEvent.getActionMasked();
        // On ACTION_UP, velocity is measured in pixels per second, then a fling starts from the
        // current offset with y bounded to [-getMaxDragOffset, 0]. By default that is [-300, 0]
        // for a 300 px view.
        if (actionMasked == 1) {
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.addMovement(motionEvent);
                this.velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                int topBottomOffset = getMaxDragOffset(v);
                FlingRunnable flingRunnable2 = this.flingRunnable;
                // Removing the previous runnable keeps two flings from driving the offset at once.
                if (flingRunnable2 != null) {
                    v.removeCallbacks(flingRunnable2);
                    this.flingRunnable = null;
                }
                if (this.scroller == null) {
                    this.scroller = new OverScroller(v.getContext());
                }
                this.scroller.fling(0, getOffset(), 0, Math.round(yVelocity), 0, 0, -topBottomOffset, 0);
                // If the scroller still has frames, FlingRunnable is posted for the next animation
                // frame; otherwise the fling is already over and onFlingFinished runs now.
                if (this.scroller.computeScrollOffset()) {
                    FlingRunnable flingRunnable3 = new FlingRunnable(coordinatorLayout, v);
                    this.flingRunnable = flingRunnable3;
                    WeakHashMap<View, ViewAnimation> weakHashMap = ViewSupport.animators;
                    ViewSupport.Impl.postOnAnimation(v, flingRunnable3);
                } else {
                    onFlingFinished(coordinatorLayout, v);
                }
                z2 = true;
            } else {
                z2 = false;
            }
            // Drag state is reset and the tracker recycled after every release, whether or not a
            // fling started.
            this.isBeingDragged = false;
            this.activePointerId = -1;
            VelocityTracker velocityTracker3 = this.velocityTracker;
            if (velocityTracker3 != null) {
                velocityTracker3.recycle();
                this.velocityTracker = null;
            }
        } else if (actionMasked != 2) {
            if (actionMasked == 3) {
                z2 = false;
                this.isBeingDragged = false;
                this.activePointerId = -1;
                VelocityTracker velocityTracker4 = this.velocityTracker;
                if (velocityTracker4 != null) {
                    velocityTracker4.recycle();
                    this.velocityTracker = null;
                }
            } else if (actionMasked == 6) {
                // On ACTION_POINTER_UP, tracking moves to the other pointer: index 1 if index 0
                // lifted, and index 0 otherwise. Adding 0.5 rounds its y to the nearest pixel.
                int pointerIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                this.activePointerId = motionEvent.getPointerId(pointerIndex);
                this.lastTouchY = (int) (motionEvent.getY(pointerIndex) + 0.5f);
                z2 = false;
            }
            z2 = false;
        } else {
            int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (findPointerIndex == -1) {
                return false;
            }
            // The move delta is last y minus current y. For last 100 and current 130 the delta is
            // -30, so the offset grows by 30, clamped to [getMinDragOffset, 0].
            int y3 = this.lastTouchY - ((int) motionEvent.getY(findPointerIndex));
            this.lastTouchY = ((int) motionEvent.getY(findPointerIndex)) - 0;
            int minOffset = getMinDragOffset(v);
            setHeaderTopBottomOffset(coordinatorLayout, v, getTopBottomOffset() - y3, minOffset, 0);
            z2 = false;
        }
        VelocityTracker velocityTracker5 = this.velocityTracker;
        if (velocityTracker5 != null) {
            velocityTracker5.addMovement(motionEvent);
        }
        // The event is consumed while dragging, or when a release has just started a fling.
        if (this.isBeingDragged || z2) {
            return true;
        }
        return false;
    }

    /**
     * Advances the fling one animation frame at a time: each run reads the scroller's next y,
     * applies it as the offset and reposts itself, until the scroller finishes and onFlingFinished
     * is called. It stops silently when the child or the scroller is null.
     */
    public final class FlingRunnable implements Runnable {
        public final CoordinatorLayout parent;
        public final V child;

        public FlingRunnable(CoordinatorLayout coordinatorLayout, V v) {
            this.parent = coordinatorLayout;
            this.child = v;
        }

        @Override // java.lang.Runnable
        public final void run() {
            OverScroller overScroller;
            V v = this.child;
            if (v != null && (overScroller = FlingHeaderBehavior.this.scroller) != null) {
                if (overScroller.computeScrollOffset()) {
                    FlingHeaderBehavior.this.setHeaderTopBottomOffsetUnbounded(this.parent, v, FlingHeaderBehavior.this.scroller.getCurrY());
                    WeakHashMap<View, ViewAnimation> weakHashMap = ViewSupport.animators;
                    ViewSupport.Impl.postOnAnimation(v, this);
                    return;
                }
                FlingHeaderBehavior.this.onFlingFinished(this.parent, v);
            }
        }
    }
}
