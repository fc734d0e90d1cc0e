/*
 * Consumer that switches on a. Case 0 calls d() on the back-press dispatcher only when d3.a_2.a()
 * returns true. The default case passes the received Configuration to the fragment manager's
 * h(false, configuration), but only when its K() returns true; in every other case nothing
 * happens.
 */
package androidx.activity;

import android.content.res.Configuration;

import androidx.fragment.app.d0_2;

public final class l_2 implements h3.a_2 {
    public final int a;
    public final Object b;

    public l_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override // h3.a_2
    public final void accept(Object obj) {
        int i = this.a;
        Object target = this.b;
        switch (i) {
            case 0:
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) target;
                Boolean enabled = (Boolean) obj;
                dispatcher.getClass();
                if (d3.a_2.a()) {
                    dispatcher.d();
                    return;
                }
                return;
            default:
                d0_2 fragmentManager = (d0_2) target;
                Configuration configuration = (Configuration) obj;
                if (fragmentManager.K()) {
                    fragmentManager.h(false, configuration);
                    return;
                }
                return;
        }
    }
}
