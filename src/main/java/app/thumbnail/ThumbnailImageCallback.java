/*
 * Receives a loaded thumbnail Drawable for one page and puts it into that page's ImageView. If the
 * view has already been collected, the drawable is dropped. In dual-page mode it also sets the
 * view's FrameLayout gravity, choosing one of three values from two le_2.a checks on the page
 * index, page count, cover setting and binding edge.
 */
package app.thumbnail;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pspdfkit.internal.le_2;

import java.lang.ref.WeakReference;

import app.functions.Consumer;

public final class ThumbnailImageCallback implements Consumer {
    public final ThumbnailAdapter adapter;
    /**
     * The weak reference keeps a pending load from holding the view alive.
     */
    public final WeakReference imageViewRef;
    public final int pageIndex;

    public ThumbnailImageCallback(ThumbnailAdapter adapter, WeakReference imageViewRef, int pageIndex) {
        this.adapter = adapter;
        this.imageViewRef = imageViewRef;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a Drawable, or this cast fails.
        Drawable drawable = (Drawable) value;
        ThumbnailAdapter thumbnailAdapter = this.adapter;
        ImageView thumbnailView = (ImageView) this.imageViewRef.get();
        if (thumbnailView != null) {
            thumbnailView.setImageDrawable(drawable);

            if (thumbnailAdapter.dualPageMode) {
                if (le_2.a(this.pageIndex, thumbnailAdapter.documentProvider.getPageCount(), thumbnailAdapter.showCover)) {
                    ((FrameLayout.LayoutParams) thumbnailView.getLayoutParams()).gravity = 17;
                } else if (le_2.a(this.pageIndex, thumbnailAdapter.showCover, thumbnailAdapter.rightEdgeBinding)) {
                    ((FrameLayout.LayoutParams) thumbnailView.getLayoutParams()).gravity = 8388629;
                } else {
                    ((FrameLayout.LayoutParams) thumbnailView.getLayoutParams()).gravity = 8388627;
                }
            }
        }

    }
}
