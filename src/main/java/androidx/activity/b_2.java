/*
 * Runs one deferred action against a single target object, chosen by an integer code, so that one
 * Runnable class can stand in for many small posted tasks. The constructor stores the code and the
 * target. run() switches on the code, casts the target to the type that branch expects, and calls
 * into it. The branches cover cases 0 to 14 plus a default, and each returns or throws without
 * falling through. Pairing a code with a target of the wrong type fails at run time with a
 * ClassCastException.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.work.impl.background.systemalarm.c_2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pspdfkit.internal.sb_2;
import com.pspdfkit.ui.audio.AudioView;
import com.pspdfkit.ui.forms.FormEditingBar;
import com.pspdfkit.ui.redaction.RedactionView;

import io.reactivex.d_2;

// Runs one of several deferred actions, selected by b, against the object held in c.
public final class b_2 implements Runnable {
    /**
     * Any value outside 0..14 reaches the default branch, which expects c to be a d_2.
     */
    public final int b;
    /**
     * Its run-time type must match the branch that b selects, because every branch casts it
     * without checking.
     */
    public final Object c;

    public b_2(int i, Object obj) {
        this.b = i;
        this.c = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.appcompat.view.menu.h_2 menuItem;
        switch (this.b) {
            case 0:
                ((ComponentActivity) this.c).invalidateMenu();
                return;
            case 1:
                ((OnBackPressedDispatcher) this.c).c();
                return;
            case 2:
                // A missing presenter and a presenter with no item both end up as a null menuItem,
                // so collapseActionView() is called only when there is an item to collapse.
                Toolbar.f_2 expandedPresenter = ((Toolbar) this.c).N;
                if (expandedPresenter == null || (menuItem = expandedPresenter.c) == null) {
                    menuItem = null;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
            case 3:
                j0.o_2.a((j0.o_2) this.c);
                return;
            case 4:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.c;
                // Sets c to false and b to -1, then hides the bar with visibility 8 (View.GONE),
                // which also frees its layout space.
                contentLoadingProgressBar.c = false;
                contentLoadingProgressBar.b = -1L;
                contentLoadingProgressBar.setVisibility(8);
                return;
            case 5:
                f4.l_2 owner = (f4.l_2) this.c;
                // Clearing g and calling i.d() happen under the lock on owner.l, so other code
                // that locks the same object never sees one step without the other.
                synchronized (owner.l) {
                    owner.g = false;
                    owner.i.d();
                    ir.n_2 unit = ir.n_2.a;
                }
                return;
            case 6:
                vr.j_2.f((f4.q_2) this.c, "this$0");
                throw null;
            case 7:
                c_2.b((c_2) this.c);
                return;
            case 8:
                // The whole branch does nothing once the "proxy_notification_initialized" flag in
                // the "com.google.firebase.messaging" preferences is true; if
                // getApplicationContext() returns null, the original context is used to read it.
                Context context = ((FirebaseMessaging) this.c).d;
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                if (!applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    // Defaults to true; only an explicit boolean under this meta-data key in the
                    // application manifest can turn it off.
                    boolean delegationEnabled = true;
                    try {
                        Context appContext = context.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            // The flag 128 is PackageManager.GET_META_DATA, which is needed for
                            // applicationInfo.metaData to be filled in.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle metaData = applicationInfo.metaData;
                                if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // Below API 29 the branch only calls oi.j_2.e(null). On 29 and above it builds
                    // an x4.q_2 with the context, the delegation flag and a new oi.h_2, and runs
                    // it on the current thread.
                    if (Build.VERSION.SDK_INT < 29) {
                        oi.j_2.e(null);
                        return;
                    } else {
                        oi.h_2 resultSource = new oi.h_2();
                        new x4.q_2(context, delegationEnabled, resultSource).run();
                        return;
                    }
                }
                return;
            case 9:
                com.pspdfkit.internal.ui.c_2.H((View) this.c);
                return;
            case 10:
                com.pspdfkit.internal.ui.dialog.utils.a_2.i((com.pspdfkit.internal.ui.dialog.utils.a_2) this.c);
                return;
            case 11:
                AudioView audioView = (AudioView) this.c;
                // Each listener in audioView.c gets the same view, in list order.
                for (AudioView.b_2 listener : audioView.c) {
                    listener.onDisplayAudioInspector(audioView);
                }
                return;
            case 12:
                FormEditingBar formEditingBar = (FormEditingBar) this.c;
                // A registered r is removed from the controller returned by sb_2.a(context), if
                // there is one, and then cleared so a later run cannot remove it twice.
                if (formEditingBar.r != null) {
                    Context barContext = formEditingBar.getContext();
                    com.pspdfkit.internal.ui.a_2.b_2 registered = formEditingBar.r;
                    com.pspdfkit.internal.ui.a_2 controller = sb_2.a(barContext);
                    if (controller != null) {
                        controller.a(registered);
                    }
                    formEditingBar.r = null;
                }
                // Visibility 4 is View.INVISIBLE, so the bar keeps its layout space while hidden.
                formEditingBar.setVisibility(4);
                return;
            case 13:
                ro.e_2 drawable = (ro.e_2) this.c;
                int i = ro.e_2.n;
                // Applies the drawable's own b value, then restores its bounds from k.
                drawable.a(drawable.b);
                drawable.setBounds(drawable.k);
                return;
            case 14:
                RedactionView.a_2 redactionListener = ((RedactionView) this.c).g;
                // Only notifies when a listener has been set; with none, the event is dropped.
                if (redactionListener != null) {
                    redactionListener.onRedactionButtonSlidingOutside();
                    return;
                }
                return;
            default:
                ((rq.c_2.a_2) ((d_2) this.c)).a();
                return;
        }
    }
}
