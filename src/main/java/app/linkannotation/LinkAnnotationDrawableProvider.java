/*
 * Hands page views at most one link highlight drawable, the one held in the public drawable field,
 * which callers set or clear themselves. It is returned only for the page its link annotation lies
 * on.
 */
package app.linkannotation;

import android.content.Context;

import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.ye_2;

import java.util.Collections;
import java.util.List;

import drawables.BaseDrawable;
import drawables.DrawableProvider;

import app.document.model.PageDocument;

/**
 * Provides a link annotation drawable that should be rendered on top of PDF pages.
 */
public final class LinkAnnotationDrawableProvider extends DrawableProvider {

  public LinkAnnotationDrawableProvider(final Context context) {
    hl_2.a(context, "context");
    this.settings = new ye_2(context);
  }

  @Override
  public List<? extends BaseDrawable> getDrawables(final Context context, final PageDocument pageDocument, final int pageIndex) {
    // A null field or a different page gives an empty list. For example, a drawable whose
    // annotation is on page 2 is returned for pageIndex 2, but not for 3.
    if (drawable != null && drawable.linkAnnotation.getPageIndex() == pageIndex) {
      return Collections.singletonList(drawable);
    }
    return Collections.emptyList();
  }

  public LinkAnnotationDrawable drawable;

  public final ye_2 settings;

}
