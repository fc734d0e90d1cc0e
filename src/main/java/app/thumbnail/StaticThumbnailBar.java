/*
 * Shows a document's pages as a strip of thumbnails in a RecyclerView and keeps the highlighted
 * thumbnail in step with the page being viewed. setDocument stores the document and configuration.
 * refreshStyle then recomputes the cached thumbnail size, and rebuildAdapter replaces the
 * ThumbnailAdapter and re-adds the RecyclerView as the only child. Page-change events move the
 * selection, scroll the strip and refresh the affected thumbnails, while page updates are batched
 * and redrawn after a delay. Each new adapter and each drawable-provider list is pushed into one
 * of two BehaviorProcessors that the constructor combines, and saved state is held until the next
 * page change.
 */
package app.thumbnail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.h6_2;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.le_2;
import com.pspdfkit.internal.od_2;
import com.pspdfkit.internal.un_2;
import com.pspdfkit.internal.vi_2;
import com.pspdfkit.internal.views.utils.a_2;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.k_2;
import com.pspdfkit.ui.thumbnail.ScrollableThumbnailBarLayoutManager;
import com.pspdfkit.utils.Size;

import app.combiners.CombinerFactory;
import app.config.PdfConfiguration;
import app.document.model.ErrorHandler;
import app.document.model.PageDocument;
import app.document.model.PageEdge;
import app.drawables.DrawableProvider;
import app.functions.CombineFunction;
import app.listeners.DocumentListener;
import app.listeners.VisibilityListener;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class StaticThumbnailBar extends a_2 implements k_2.a_2, ThumbnailAdapter.ThumbnailAdapterListener, ThumbnailCallbacks {
    public static final int DEFAULT_PAGE = 0;
    /**
     * Replaced as a whole by rebuildAdapter and null until a document has been set, so most
     * methods check it for null before use.
     */
    public ThumbnailAdapter adapter;
    public PdfThumbnailBar.c_2 onPageChangedListener;
    public RecyclerView recyclerView;
    public ScrollableThumbnailBarLayoutManager layoutManager;
    public Paint borderPaint;
    public Paint selectedBorderPaint;
    /**
     * Mirrors the last color given to setBackgroundColor so getBackgroundColor can return it.
     */
    public int backgroundColor = 0;
    /**
     * Gap in pixels, 4dp. It is also the starting value of padding and, doubled, part of the
     * per-item width used when scrolling.
     */
    public int spacing;
    public int padding;
    /**
     * Read from the selected border's stroke, so it is 8dp, which is 16 pixels at density 2.
     */
    public int borderWidth;

    /**
     * Size used for measuring and scrolling. refreshStyle copies it from the style and may
     * recompute the width from the page aspect ratios.
     */
    public int cachedThumbnailWidth;
    public int cachedThumbnailHeight;
    public un_2 thumbnailStyle;

    /**
     * While true, onPageChanged drops page events until one arrives for scrollTargetPage, then
     * clears both fields.
     */
    public boolean awaitingScroll = false;
    public int scrollTargetPage = -1;
    /**
     * Page to select once an adapter exists. It is set from saved state or from a page change that
     * arrived with no adapter, and is handed to each new ThumbnailAdapter.
     */
    public Integer pendingPage;
    /**
     * Layout manager state from onRestoreInstanceState, applied and then cleared on the first page
     * change that follows.
     */
    public Parcelable pendingState;
    public boolean dualPageMode = false;
    public boolean showCover = false;
    /**
     * Stays -1 until setDocument runs, and is reset to 0 only when a different document instance
     * is set.
     */
    public int currentPage = -1;
    public PdfConfiguration configuration;

    /**
     * Pages reported as updated, refreshed after a short delay.
     */
    public final HashSet<Integer> updatedPages = new HashSet<>();
    /**
     * Each onPageUpdated call appends the runnable it posts.
     */
    public final ArrayList<Runnable> pendingRunnables = new ArrayList<>();
    public od_2 document;
    @NonNull
    public final BehaviorProcessor<List<DrawableProvider>> drawableSubject = BehaviorProcessor.create();
    @NonNull
    public final BehaviorProcessor<vi_2<ThumbnailAdapter>> pageSubject = BehaviorProcessor.create();


    /**
     * Builds paints and sizes from the screen density, creates the RecyclerView and its layout
     * manager, then wires the two processors together. The RecyclerView becomes a child only
     * later, in rebuildAdapter.
     */
    public StaticThumbnailBar(@NonNull final Context context) {
        super(context, null, R.attr.pspdf__scrollableThumbnailBarStyle);

        setId(R.id.pspdf__static_thumbnail_bar);

        final float density = context.getResources().getDisplayMetrics().density;

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        // The unselected border is one density-independent pixel wide.
        borderPaint.setStrokeWidth(density);
        borderPaint.setAntiAlias(true);
        // SRC_IN keeps the stroke only where the destination already has pixels.
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        selectedBorderPaint = new Paint();
        selectedBorderPaint.setStyle(Paint.Style.STROKE);
        // The selected border is 8dp wide, for example 16 pixels at density 2; borderWidth below
        // is read from it.
        selectedBorderPaint.setStrokeWidth(2f * 4f * density);
        selectedBorderPaint.setAntiAlias(true);
        selectedBorderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        spacing = (int) (4f * density);
        padding = spacing;
        // Lets the child draw into the padding area instead of being clipped there.
        setClipToPadding(false);
        recyclerView = new RecyclerView(getContext());

        layoutManager = new ScrollableThumbnailBarLayoutManager(getContext());
        layoutManager.setOrientation(0);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        borderWidth = (int) selectedBorderPaint.getStrokeWidth();

        thumbnailStyle = new un_2(getContext());
        // Runs before any document is set, so the rebuildAdapter call inside it returns at once.
        // Here it mainly sets the background and the paint colors.
        refreshStyle();

        // combineLatest emits a pair only after both processors have produced a value, and again
        // whenever either one emits.
        Flowable.combineLatest(pageSubject, drawableSubject, getCombiner()).subscribe(new ErrorHandler(11));

    }


    @NonNull private CombineFunction<vi_2<ThumbnailAdapter>, List<DrawableProvider>, Pair<vi_2<ThumbnailAdapter>, List<DrawableProvider>>> getCombiner() {
        return new CombinerFactory(11);
    }

    @Override
    public boolean isTransparent() {
        // Relies on the background being a ColorDrawable, which holds because refreshStyle, run
        // from the constructor, sets a color background.
        return ((ColorDrawable) getBackground()).getColor() == Color.TRANSPARENT;
    }

    @Override
    public void addOnVisibilityChangedListener(VisibilityListener visibilityListener) {
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        super.fitSystemWindows(insets);
        // Returning false reports the insets as not consumed once the superclass has handled them.
        return false;
    }

    /**
     * Reapplies colors and sizes from thumbnailStyle, then rebuilds the adapter and redraws. It is
     * called from the constructor, from setDocument and from every style setter.
     */
    public void refreshStyle() {
        setBackgroundColor(Color.TRANSPARENT);

        borderPaint.setColor(thumbnailStyle.a);
        selectedBorderPaint.setColor(thumbnailStyle.b);

        // Fields c and d of the style supply the cached width and height; c may be overwritten
        // below.
        cachedThumbnailWidth = thumbnailStyle.c;
        cachedThumbnailHeight = thumbnailStyle.d;
        // Aspect-ratio sizing applies only once a document exists; otherwise the style's size is
        // used as is.
        if (thumbnailStyle.e && document != null) {
            // Find the smallest page aspect ratio of the document.
            float smallestAspectRatio = Float.MAX_VALUE;
            // Cycle over the pages in the document.
            for (int pageIndex = 0; pageIndex < document.getPageCount(); ++pageIndex) {
                Size pageSize = document.getPageSize(pageIndex);
                smallestAspectRatio = Math.min(smallestAspectRatio, pageSize.width / pageSize.height);
            }

            // Apply the smallest aspect ratio to the height and store the resulting width in the style.
            cachedThumbnailWidth = (int) (smallestAspectRatio * cachedThumbnailHeight);
            // Because the result is written back into the style, later refreshes read the computed
            // width from c. While this mode is on, a width set by setThumbnailWidth is replaced
            // here.
            thumbnailStyle.c = cachedThumbnailWidth;
        }
        // Uses the configuration stored by setDocument. Before that both configuration and
        // document are null, and rebuildAdapter returns at once.
        rebuildAdapter(configuration);
        invalidate();
    }

    /**
     * Rebuilds the stored adapter with the provided configuration set.
     *
     * @param configuration The PDFConfiguration to use in the adapter.
     */
    public void rebuildAdapter(final PdfConfiguration configuration) {

        // With no document the current child and adapter are left as they are.
        if (document == null) return;
        // The old adapter is detached before the new one is created, so the RecyclerView is empty
        // while the pages are rebuilt.
        removeAllViewsInLayout();
        recyclerView.setAdapter(null);
        adapter = null;
        // Subscribers of the combined stream first get a value built from null, so the old adapter
        // leaves the pair before the new one arrives.
        pageSubject.onNext(new vi_2<>(null));
        // pendingPage is handed over so the new adapter receives a page that was saved or selected
        // while no adapter existed.
        adapter = new ThumbnailAdapter(getContext(), document, spacing, borderPaint, selectedBorderPaint, configuration, this, thumbnailStyle, pendingPage);
        recyclerView.setAdapter(adapter);
        // Pages bound at the right edge reverse the item order.
        layoutManager.setReverseLayout(document.getPageBinding() == PageEdge.RIGHT_EDGE);
        pageSubject.onNext(new vi_2<>(adapter));
        // Add the view to the layout hierarchy.
        addViewInLayout(recyclerView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT), false);
        // addViewInLayout skips the layout request that addView would make, so one is made here.
        requestLayout();
    }

    @Override
    public void setDocument(@NonNull PageDocument document, @NonNull PdfConfiguration configuration) {
        hl_2.a(document, "document");
        hl_2.a(configuration, "configuration");

        if (getVisibility() == View.GONE) {
            // No need for us to load when we are gone.
            return;
        }

       // The comparison is by reference, so passing the same document instance again keeps
       // currentPage.
       boolean documentChanged = this.document != document;
        this.document = (od_2) document;
        this.showCover = configuration.isTextSelectionEnabled();
        this.dualPageMode = h6_2.a(this.getContext(), configuration, document);
        this.configuration = configuration;
        if (documentChanged) {
            currentPage = 0;
        }

        // Clears the old thumbnail strip before the new one is built below.
        removeAllViews();

        // Wait for the view to be measured before building the adapter.
        if (this.getWidth() <= 0 || this.getHeight() <= 0) {
            // We only care for the first time.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first keeps the rebuild to a single run, even though layout
                    // passes repeat.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    refreshStyle(); // Needed for aspect ratio aware thumbnails.
                    rebuildAdapter(configuration);
                }
            });
        } else {

            refreshStyle(); // Needed for aspect ratio aware thumbnails.
            rebuildAdapter(configuration);
        }
    }

    @Override
    public void clearDocument() {
        // With document null, onLayout and rebuildAdapter return early, so the strip stays empty
        // until setDocument is called again.
        this.document = null;
        removeAllViews();
    }

    @Override
    public void onPageChanged(@NonNull PageDocument document, int pageIndex) {
        // A page change right after a state restore only reapplies the saved scroll position and
        // selection. It then returns without touching the adapter's selection.
        if (pendingState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(pendingState);
            pendingState = null;

            if (pendingPage != null) {
                currentPage = pendingPage;
                // Scrolls only when the restored page lies outside the range of fully visible
                // items.
                if (layoutManager.findLastCompletelyVisibleItemPosition() < currentPage ||
                        layoutManager.findFirstCompletelyVisibleItemPosition() > currentPage) {
                    // Per-item width is the thumbnail plus spacing and border on both sides, for
                    // example 60 + 2×8 + 2×16 = 108 pixels at density 2.
                    int thumbWidth = cachedThumbnailWidth + 2 * spacing + 2 * borderWidth;
                    layoutManager.a(pendingPage, thumbWidth, recyclerView, dualPageMode);
                }
            }
            return;
        }
        // While a scroll is pending, events are dropped until the target page arrives.
        if (awaitingScroll) {
            if (scrollTargetPage == pageIndex) {
                awaitingScroll = false;
                scrollTargetPage = -1;
            }
            return;
        }

        // In dual-page mode the selection is the first page of the spread that holds pageIndex; ==
        // binds tighter than ^, so the third test is showCover XOR pageIndex-is-even. Without
        // cover the spreads are 0–1 and 2–3, so page 3 maps to 2. With cover, page 0 stands alone
        // and the spreads are 1–2 and 3–4, so page 4 maps to 3.
        if (dualPageMode) {
            if (pageIndex == 0) {
                currentPage = 0;
            } else if (pageIndex == 1 && !showCover) {
                currentPage = 0;
            } else if (showCover ^ pageIndex % 2 == 0) {
                currentPage = pageIndex;
            } else {
                currentPage = pageIndex - 1;
            }
        } else {
            currentPage = pageIndex;
        }

        // The same per-item width as above, passed along with the page and the dual-page flag.
        int thumbWidth = cachedThumbnailWidth + 2 * spacing + 2 * borderWidth;
        layoutManager.a(currentPage, thumbWidth, recyclerView, dualPageMode);

        if (this.adapter != null) {
            // Both the old and the new selection are rebound so that each is redrawn.
            int previousPage = adapter.selectedPage;
            adapter.selectedPage = currentPage;
            // Which neighbor is refreshed as well follows two le_2.a checks. If the first holds,
            // only the page itself is refreshed; if the second holds, the next item is refreshed
            // too; otherwise the previous item is.
            if (adapter.dualPageMode) {
                // Refresh the thumbnails of the previously selected page and its spread partner.
                if (le_2.a(previousPage, adapter.documentProvider.getPageCount(), adapter.showCover)) {
                    adapter.notifyItemChanged(previousPage);
                } else if (le_2.a(previousPage, adapter.showCover, false)) {
                    adapter.notifyItemChanged(previousPage);
                    adapter.notifyItemChanged(previousPage + 1);
                } else {
                    adapter.notifyItemChanged(previousPage);
                    adapter.notifyItemChanged(previousPage - 1);
                }
                // Refresh the thumbnails of the newly selected page and its spread partner.
                if (le_2.a(adapter.selectedPage, adapter.documentProvider.getPageCount(), adapter.showCover)) {
                    adapter.notifyItemChanged(adapter.selectedPage);
                } else if (le_2.a(adapter.selectedPage, adapter.showCover, false)) {
                    adapter.notifyItemChanged(adapter.selectedPage);
                    adapter.notifyItemChanged(adapter.selectedPage + 1);
                } else {
                    adapter.notifyItemChanged(adapter.selectedPage);
                    adapter.notifyItemChanged(adapter.selectedPage - 1);
                }
            } else {
                adapter.notifyItemChanged(previousPage);
                adapter.notifyItemChanged(adapter.selectedPage);
            }
        } else {
            // With no adapter the page is kept for the next rebuildAdapter, which passes it to the
            // new adapter.
            pendingPage = currentPage;
        }
    }

    @Override
    public void onPageUpdated(@NonNull PageDocument document, int pageIndex) {
        // Being a set, repeated updates to one page within the delay are refreshed once.
        updatedPages.add(pageIndex);
        // Each posted runnable refreshes every page collected so far and then empties the set. A
        // later runnable from the same burst finds nothing left unless new pages arrived in
        // between.
        Runnable runnable = () -> {
            if (adapter != null) {
                for (Integer page : updatedPages) {
                    adapter.notifyItemChanged(page);
                }
            }
            updatedPages.clear();
        };

        pendingRunnables.add(runnable);
        // The 100 ms delay lets a burst of updates be handled together.
        postDelayed(runnable, 100L);
    }


    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean isDisplayed() {
        return false;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States not produced by onSaveInstanceState go straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Stored rather than applied, because the adapter and layout may not exist yet;
            // rebuildAdapter and onPageChanged use these values later.
            pendingPage = savedState.selectedPage;
            pendingState = savedState.layoutState;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        if (adapter != null) {
            // With no adapter, selectedPage keeps its default of 0.
            savedState.selectedPage = adapter.selectedPage;
        }

        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            savedState.layoutState = recyclerView.getLayoutManager().onSaveInstanceState();
        }

        return savedState;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // This method can get called before a document has been set.
        if ((document != null) && (configuration != null) && ((w > 0) && (h > 0) && ((oldw != w) || (oldh != h)))) {
            // Rebuilds only on a real change to a positive size, and only once setDocument has
            // stored a document and configuration. Early calls with a zero size are skipped.
            rebuildAdapter(configuration);
        }
    }

    @Override public void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        if (document == null) return;
        final int width = right - left;
        final int height = bottom - top;

        for (int i = 0, c = getChildCount(); i < c; ++i) {
            final View child = getChildAt(i);
            // Centers each child horizontally: a width of 1080 with a child measured at 1000
            // leaves 40 pixels on each side. Vertically the child is inset by padding.
            int childPadding = (width - child.getMeasuredWidth()) / 2;
            child.layout(childPadding, padding, width - childPadding, height - padding);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0, c = getChildCount(); i < c; ++i) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

        }

        // The height is fixed to one thumbnail plus padding and border above and below, for
        // example 100 + 2×8 + 2×16 = 148 pixels at density 2.
        int thumbnailHeight = cachedThumbnailHeight + 2 * padding + 2 * borderWidth;
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(thumbnailHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void setDrawableProviders(@Nullable List<DrawableProvider> drawableProviders) {
        // The combined stream pairs this list with the latest adapter.
        drawableSubject.onNext(drawableProviders);
    }

    @Override
    public void setUsePageAspectRatio(boolean shouldUseAspectRatio) {
        // Stores the flag in the style's e field, which refreshStyle checks before sizing
        // thumbnails from page aspect ratios.
        thumbnailStyle.e = shouldUseAspectRatio;
        refreshStyle();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // refreshStyle calls this with transparent on every refresh, so a color set here lasts
        // only until the next refresh.
        this.backgroundColor = backgroundColor;
        super.setBackgroundColor(backgroundColor);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setThumbnailWidth(int thumbnailWidth) {
        // Updates this style and the adapter's, then refreshStyle rebuilds the adapter. In
        // aspect-ratio mode with a document, the width is recomputed there and this value does not
        // last.
        this.thumbnailStyle.c = thumbnailWidth;
        if (this.adapter != null) {
            this.adapter.thumbnailStyle.c = thumbnailWidth;
            this.adapter.refreshThumbnails();
        }
        this.refreshStyle();
    }

    @Override
    public int getThumbnailWidth() {
        return this.thumbnailStyle.c;
    }

    @Override
    public void setThumbnailHeight(int thumbnailHeight) {
        // The height feeds both the measured bar height and, in aspect-ratio mode, the computed
        // width.
        this.thumbnailStyle.d = thumbnailHeight;
        if (this.adapter != null) {
            this.adapter.thumbnailStyle.d = thumbnailHeight;
            this.adapter.refreshThumbnails();
        }

        this.refreshStyle();
    }

    @Override
    public int getThumbnailHeight() {
        return this.thumbnailStyle.d;
    }

    @Override
    public void setThumbnailBorderColor(int thumbnailBorderColor) {
        // refreshStyle uses this as the color of the unselected border paint.
        this.thumbnailStyle.a = thumbnailBorderColor;
        if (this.adapter != null) {
            this.adapter.thumbnailStyle.a = thumbnailBorderColor;
            this.adapter.refreshThumbnails();
        }

        this.refreshStyle();
    }

    @Override
    public int getThumbnailBorderColor() {
        return this.thumbnailStyle.a;
    }

    @Override
    public void setSelectedThumbnailBorderColor(int selectedThumbnailBorderColor) {
        // refreshStyle uses this as the color of the selected border paint.
        this.thumbnailStyle.b = selectedThumbnailBorderColor;
        if (this.adapter != null) {
            this.adapter.thumbnailStyle.b = selectedThumbnailBorderColor;
            this.adapter.refreshThumbnails();
        }

        this.refreshStyle();
    }

    @Override
    public int getSelectedThumbnailBorderColor() {
        return this.thumbnailStyle.b;
    }

    /**
     * Carries the selected page and the layout manager state from onSaveInstanceState to
     * onRestoreInstanceState.
     */
    public static final class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int selectedPage;
        public Parcelable layoutState;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }

    /**
     * Returns the number of items of the thumbnail adapter.
     */
    public int getItemCount() {
        // Returns 0 before any adapter is built.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Returns the selected page.
     */
    public int getSelectedPage() {
        // Returns 0 when no adapter exists, the same value as the first page.
        return adapter == null ? 0 : adapter.selectedPage;
    }

    /**
     * Sets the listener for changes in the selected thumbnail page.
     */
    @Override
    public void setOnPageChangedListener(@Nullable PdfThumbnailBar.c_2 onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    /**
     * Returns the currently registered page change listener.
     */
    public PdfThumbnailBar.c_2 getOnPageChangedListener() {
        return onPageChangedListener;
    }

    @Override
    @NonNull
    public DocumentListener getDocumentListener() {
        return this;
    }

    @NonNull
    @Override
    public k_2.b_2 getPSPDFViewType() {
        return k_2.b_2.VIEW_THUMBNAIL_BAR;
    }

    @Override
    public void setRedactionAnnotationPreviewEnabled(boolean isRedactionAnnotationPreviewEnabled) {
        // Only reaches an existing adapter; an adapter created later by rebuildAdapter is not
        // given this value here.
        if (adapter != null && adapter.redactionAnnotationPreviewEnabled != isRedactionAnnotationPreviewEnabled) {
            adapter.redactionAnnotationPreviewEnabled = isRedactionAnnotationPreviewEnabled;
        }
    }

    @Override
    public void removeOnVisibilityChangedListener(VisibilityListener visibilityListener) {
    }

}
