/*
 * Abstract base holding an enabled flag a, a CopyOnWriteArrayList b and an optional h3.a_2 c;
 * subclasses implement a().
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class k_2 {
    public h3.a_2<Boolean> c;
    public final CopyOnWriteArrayList<a_2> b = new CopyOnWriteArrayList<>();
    public boolean a;

    public k_2(boolean enabled) {
        this.a = enabled;
    }

    public abstract void a();
}
