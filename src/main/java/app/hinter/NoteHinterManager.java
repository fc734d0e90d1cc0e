/*
 * Supplies the hinter icons drawn over a page's annotations and keeps the same instances across
 * redraws. getDrawablesForPage walks the page's annotations and keeps those that ll_2.p accepts.
 * For each one it reuses the cached hinter of the same annotation object or builds a type-specific
 * one. It then detaches cached hinters no longer needed and caches the new list under the page
 * index. Creation, removal and z-order events call notifyDrawablesChanged. Plain updates reach the
 * hinters through their own property listeners.
 */
package app.hinter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import annotations.Annotation;
import annotations.AnnotationProvider;
import annotations.AnnotationType;
import annotations.QuadrilateralAnnotation;

import app.document.model.PageDocument;

import collection.IntMap;

import com.pspdfkit.internal.ll_2;

import compat.ResourceCompat;

import drawable.DrawableProvider;
import drawable.PageDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 *  NoteHinterManager keeps track of hinters and assigns appropriate hinters to the suitable annotations.
 */
public final class NoteHinterManager extends DrawableProvider implements AnnotationProvider.AnnotationUpdateListener {

  /**
   * Holds the hinters last returned for each page index. Each list here belongs to this manager
   * and is changed by the next call for that page.
   */
  public final IntMap<List<HinterDrawable>> cache = new IntMap<>();
  public final Drawable repliesIcon;
  public final Drawable instantCommentIcon;
  public final HinterStyle style;

  public NoteHinterManager(androidx.appcompat.app.e_2 context) {
    this.style = new HinterStyle(context);

    repliesIcon = ResourceCompat.DrawableLoader.getDrawable(context, style.repliesIconResId);
    instantCommentIcon = ResourceCompat.DrawableLoader.getDrawable(context, style.instantCommentIconResId);
  }

  @NonNull
  @Override
  public synchronized List<? extends PageDrawable> getDrawablesForPage(Context context, @NonNull PageDocument document, int pageIndex) {
    List<HinterDrawable> hinters = new ArrayList<>();

    // Without a replies icon nothing is built, and the page's cache is left as it was.
    if (repliesIcon == null) {
      return hinters;
    }

    // We return the same instances so long as annotations still exist.
    final List<HinterDrawable> currentHinters = cache.get(pageIndex, null);
    final List<Annotation> annotations = document.getAnnotationProvider().getAnnotations(pageIndex);
    for (Annotation annotation : annotations) {
      if (!ll_2.p(annotation)) {
        continue;
      }

      HinterDrawable currentHinter = null;
      if (currentHinters != null) {
        for (HinterDrawable hinter : currentHinters) {
          // Matching is by object identity, so an equal but different annotation instance gets a
          // new hinter.
          if (hinter.annotation == annotation) {
            currentHinter = hinter;
            break;
          }
        }
      }

      if (currentHinter == null) {
        // The instant comment check comes first, so such annotations get the instant comment icon
        // whatever their type. Any type not listed below gets no hinter and is left out.
        if (annotation.internal.owner.isInstantComment) {
          currentHinter = new PointHinterDrawable(instantCommentIcon, annotation, style);
        } else if (annotation.getType() == AnnotationType.INK || annotation.getType() == AnnotationType.POLYGON || annotation.getType() == AnnotationType.POLYLINE) {
          currentHinter = new NoteMultilineHinterDrawable(repliesIcon, annotation, style);
        } else if (annotation instanceof QuadrilateralAnnotation) {
          currentHinter = new PointHinterDrawable(repliesIcon, annotation, style);
        } else if (annotation.getType() == AnnotationType.LINE) {
          currentHinter = new CenteredHinterDrawable(repliesIcon, annotation, style);
        } else if (annotation.getType() == AnnotationType.SQUARE || annotation.getType() == AnnotationType.CIRCLE) {
          currentHinter = new EdgeHinterDrawable(repliesIcon, annotation, style);
        } else if (annotation.getType() == AnnotationType.STAMP) {
          currentHinter = new StampHinterDrawable(repliesIcon, annotation, style);
        }
      } else {
        // A reused hinter gets updatePosition here as well as from its own property listener.
        currentHinter.updatePosition();
      }

      if (currentHinter != null) {
        hinters.add(currentHinter);
      }
    }

    // Release all unused hinters.
    if (currentHinters != null) {
      // After removeAll, only hinters whose annotations are gone or now fail ll_2.p remain.
      // Detaching them removes their property listeners.
      currentHinters.removeAll(hinters);
      for (HinterDrawable hinter : currentHinters) {
        hinter.detach();
      }
    }
    // A copy is cached, so the returned list and the cached list are separate objects. The next
    // call's removeAll touches only the cached one.
    cache.put(pageIndex, new ArrayList<>(hinters));

    return hinters;
  }

  @Override
  public void onAnnotationCreated(@NonNull Annotation annotation) {
    if (!ll_2.p(annotation)) {
      return;
    }
    notifyDrawablesChanged();
  }

  @Override
  public void onAnnotationUpdated(@NonNull Annotation annotation) {}

  @Override
  public void onAnnotationZOrderChanged(int i, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) {
    notifyDrawablesChanged();
  }

  @Override
  public void onAnnotationRemoved(@NonNull Annotation annotation) {
    if (!ll_2.p(annotation)) {
      return;
    }
    notifyDrawablesChanged();
  }
}
