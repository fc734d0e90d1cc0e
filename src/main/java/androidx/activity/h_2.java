/*
 * Runs one deferred action against a single target, chosen by an integer code, in the same way as
 * the sibling Runnable. Most branches cast the target and make a call. A few hold real logic:
 * relaunching an activity through reflection with a plain recreate() fallback, rescheduling a
 * progress bar's hide after 500 ms, marking a work command as started and arming a 10-minute
 * timer, and removing a fragment while logging an IllegalStateException instead of crashing.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.z1_2;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.brivotor.app.documents.ui.create.DocumentCreationActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pspdfkit.internal.ea_2;
import com.pspdfkit.ui.audio.AudioView;
import com.pspdfkit.ui.redaction.RedactionView;
import com.pspdfkit.utils.PdfLog;

import f4.s_2;

import g5.d0_2;

import java.lang.reflect.Method;

import tj.d_2;

import v2.c_2;

// Runs one of several deferred actions, selected by b, against the object held in c.
public final class h_2 implements Runnable {
    public final int b;
    public final Object c;

    public h_2(int i, Object obj) {
        this.b = i;
        this.c = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            case 0:
                j_2.a((j_2) this.c);
                return;
            case 1:
                ((z1_2) this.c).c(false);
                return;
            case 2: {
                Activity activity = (Activity) this.c;
                int i = v2.a_2.c;
                // An activity that is already finishing is left alone, so none of the relaunch
                // paths below run.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Falls back to a plain recreate() when the reflective relaunch is unavailable or fails
                    boolean relaunched = true;
                    relaunch:
                    {
                        // From API 28 a plain recreate() is enough; the reflective path is tried
                        // only on older releases.
                        if (sdkInt >= 28) {
                            Class<?> recreatorClass = v2.e_2.a;
                            activity.recreate();
                        } else {
                            Class<?> recreatorClass = v2.e_2.a;
                            // On API 26 and 27 the attempt also needs relaunchMethod to be
                            // present. On every older release it needs at least one of v2.e_2.e or
                            // v2.e_2.d to be non-null.
                            boolean legacyRelaunch = sdkInt == 26 || sdkInt == 27;
                            Method relaunchMethod = v2.e_2.f;
                            if ((!legacyRelaunch || relaunchMethod != null) && (v2.e_2.e != null || v2.e_2.d != null)) {
                                attempt:
                                {
                                    Object token;
                                    Object activityThread;
                                    Application application;
                                    v2.e_2.a_2 callbacks;
                                    try {
                                        token = v2.e_2.c.get(activity);
                                        // A null token, a null activityThread or any exception
                                        // ends the attempt, so relaunched becomes false and
                                        // recreate() runs instead.
                                        if (token == null) {
                                            break attempt;
                                        }
                                        activityThread = v2.e_2.b.get(activity);
                                        if (activityThread == null) {
                                            break attempt;
                                        }
                                        application = activity.getApplication();
                                        callbacks = new v2.e_2.a_2(activity);
                                        // The callbacks are registered before anything is posted
                                        // or invoked, so they are in place for the relaunch.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                    } catch (Throwable e) {
                                        break attempt;
                                    }
                                    Handler handler = v2.e_2.g;
                                    try {
                                        // Posted to v2.e_2.g before the relaunch call itself;
                                        // v2.b_2 is built with the callbacks and the token.
                                        handler.post(new v2.b_2(callbacks, token));
                                        try {
                                            if (legacyRelaunch) {
                                                // The reflective call takes nine arguments in a
                                                // fixed order: the token, two nulls, the integer 0,
                                                // false, two nulls, then false twice.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean no = Boolean.FALSE;
                                                args[4] = no;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = no;
                                                args[8] = no;
                                                relaunchMethod.invoke(activityThread, args);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // The finally block posts the c_2 runnable even when
                                            // invoke or recreate throws, so unregistering through
                                            // the application does not depend on success.
                                            handler.post(new c_2(application, callbacks));
                                        }
                                        // Reached only when the relaunch call returned normally;
                                        // leaving the block here keeps relaunched true, so the
                                        // recreate() below is skipped.
                                        break relaunch;
                                    } catch (Throwable e) {
                                        // handled by the recreate() below
                                    }
                                }
                            }
                            // Reached when the attempt is abandoned or throws, and also on API 28
                            // and above after its recreate(). In that last case recreate() runs a
                            // second time below.
                            relaunched = false;
                        }
                    }
                    if (!relaunched) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 3:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.c;
                // Clears b, e and c and cancels any pending f callback before scheduling g.
                contentLoadingProgressBar.b = -1L;
                contentLoadingProgressBar.e = false;
                contentLoadingProgressBar.removeCallbacks(contentLoadingProgressBar.f);
                contentLoadingProgressBar.c = false;
                // The d flag ensures only one delayed g is pending. A second run before g fires
                // does not post another.
                if (!contentLoadingProgressBar.d) {
                    contentLoadingProgressBar.postDelayed(contentLoadingProgressBar.g, 500);
                    contentLoadingProgressBar.d = true;
                    return;
                }
                return;
            case 4:
                // Passes the context, a new n.a_2 built with 1, the static
                // androidx.profileinstaller.b_2.a, and false.
                androidx.profileinstaller.b_2.b((Context) this.c, new n.a_2(1), androidx.profileinstaller.b_2.a, false);
                return;
            case 5:
                i_2.d(this.c);
                vr.j_2.f(null, "this$0");
                throw null;
            case 6:
                vr.j_2.f((f4.q_2) this.c, "this$0");
                throw null;
            case 7:
                vr.j_2.f((s_2) this.c, "this$0");
                throw null;
            case 8:
                androidx.work.impl.background.systemalarm.c_2 commandHandler = (androidx.work.impl.background.systemalarm.c_2) this.c;
                // h works as a started marker. The first run moves it from 0 to 1, and every later
                // run only logs "Already started work".
                if (commandHandler.h == 0) {
                    commandHandler.h = 1;
                    w4.j_2.d().a(androidx.work.impl.background.systemalarm.c_2.n, "onAllConstraintsMet for " + commandHandler.d);
                    // When j returns false there is no timer; commandHandler.c() runs instead.
                    if (commandHandler.e.e.j(commandHandler.m, null)) {
                        d0_2 timer = commandHandler.e.d;
                        f5.l_2 workId = commandHandler.d;
                        // Holding timer.d makes the calls to a(workId), the map updates and the
                        // post one step for other code that locks on it.
                        synchronized (timer.d) {
                            w4.j_2.d().a(d0_2.e, "Starting timer for " + workId);
                            timer.a(workId);
                            d0_2.b_2 timerTask = new d0_2.b_2(timer, workId);
                            // The task and the handler are both keyed by work id, so later code
                            // can look them up for this id.
                            timer.b.put(workId, timerTask);
                            timer.c.put(workId, commandHandler);
                            ((Handler) timer.a.b).postDelayed(timerTask, 600000L);
                        }
                        return;
                    }
                    commandHandler.c();
                    return;
                }
                w4.j_2.d().a(androidx.work.impl.background.systemalarm.c_2.n, "Already started work for " + commandHandler.d);
                return;
            case 9: {
                DocumentCreationActivity creationActivity = (DocumentCreationActivity) this.c;
                DocumentCreationActivity.Companion companion = DocumentCreationActivity.Companion;
                vr.j_2.f(creationActivity, "this$0");
                View relationsRecycler = creationActivity.getContentBinding().relationsRecycler;
                vr.j_2.e(relationsRecycler, "contentBinding.contentDo\u2026CreationRelationsRecycler");
                // The listener is added when this runs, not when the activity is created, and each
                // run adds another one.
                relationsRecycler.addOnLayoutChangeListener(new r8.h_2(creationActivity));
                return;
            }
            case 10:
                ((d_2) this.c).t(true);
                return;
            case 11:
                tj.l_2 dropdownDelegate = (tj.l_2) this.c;
                // The popup state is read once, passed to t() and saved in m, so both see the same
                // value.
                boolean isPopupShowing = dropdownDelegate.h.isPopupShowing();
                dropdownDelegate.t(isPopupShowing);
                dropdownDelegate.m = isPopupShowing;
                return;
            case 12:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.c;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
                // g() runs only when e() returns true; otherwise the branch does nothing.
                if (firebaseMessaging.e()) {
                    firebaseMessaging.g();
                    return;
                }
                return;
            case 13:
                com.pspdfkit.internal.ui.c_2.D((com.pspdfkit.internal.ui.c_2) this.c);
                return;
            case 14:
                ((io.reactivex.subjects.b_2) this.c).onComplete();
                return;
            case 15:
                com.pspdfkit.internal.ui.f_2.b((com.pspdfkit.internal.ui.f_2) this.c);
                return;
            case 16:
                AudioView audioView = (AudioView) this.c;
                int i4 = AudioView.C;
                audioView.l();
                return;
            case 17:
                RedactionView redactionView = (RedactionView) this.c;
                // Puts d into its start pose: visible, scaleY 0, scaleX 0.5, fully transparent and
                // shifted down by c's height. For example, if c is 120 px tall, d starts 120 px
                // lower.
                redactionView.d.setVisibility(0);
                redactionView.d.setScaleY(0.0f);
                redactionView.d.setScaleX(0.5f);
                redactionView.d.setAlpha(0.0f);
                redactionView.d.setTranslationY(redactionView.c.getHeight());
                View view = redactionView.d;
                // The pivot is d's bottom-right corner, so the scale animation grows up and to the
                // left from there.
                view.setPivotY(view.getHeight());
                View view2 = redactionView.d;
                view2.setPivotX(view2.getWidth());
                // Over 250 ms, d reaches full scale, full opacity and its resting position, with
                // no start or end action attached.
                redactionView.d.animate().setDuration(250L).scaleY(1.0f).scaleX(1.0f).alpha(1.0f).translationY(0.0f).withStartAction(null).withEndAction(null);
                return;
            default:
                Fragment signatureFragment = (yo.f_2) this.c;
                int i3 = yo.f_2.D;
                signatureFragment.getClass();
                try {
                    // getParentFragmentManager() throws IllegalStateException when the fragment is
                    // not attached to a manager; that case is caught and logged.
                    ea_2.a(signatureFragment.getParentFragmentManager(), signatureFragment);
                    return;
                } catch (IllegalStateException e) {
                    PdfLog.e("PSPDFKit.ElectronicSignatureFragment", "Dodged IllegalstateException in finish()", e);
                    return;
                }
        }
    }
}
