/*
 * Drives app bar elevation from a running animation. On each frame it copies the animator's
 * current float value onto the captured ShapedDrawable, and also onto the app bar's own background
 * drawable when that is a ShapedDrawable. It then notifies every listener in the app bar's
 * listener list.
 */
package appbar;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import shape.ShapedDrawable;

import java.util.ArrayList;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final /* synthetic */ ShapedDrawable collapsingHelper;
    public final /* synthetic */ AppBarLayout appBar;

    public /* synthetic */ AppBarAnimationListener(AppBarLayout appBarLayout, ShapedDrawable shapedDrawable) {
        this.appBar = appBarLayout;
        this.collapsingHelper = shapedDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = AppBarLayout.y;
        AppBarLayout appBarLayout = this.appBar;
        appBarLayout.getClass();
        // The animator must produce Float values; any other type makes this cast throw.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        ShapedDrawable shapedDrawable = this.collapsingHelper;
        shapedDrawable.setElevation(floatValue);
        Drawable drawable = appBarLayout.v;
        if (drawable instanceof ShapedDrawable) {
            ((ShapedDrawable) drawable).setElevation(floatValue);
        }
        for (AppBarLayout.d_2 listener : (ArrayList<AppBarLayout.d_2>) appBarLayout.r_2) {
            listener.a();
        }
    }
}
