/*
 * Delivers an activity result to its registered callback. It first turns the request code into a
 * key through registry.b. With no key, the result is dropped. With no live callback, the result is
 * parked in g and the key is removed from h. Otherwise the result is delivered only if the key can
 * be removed from e, which means at most once per entry.
 */
package androidx.activity;

public final class f_2 implements Runnable {
    public final ComponentActivity$b d;
    public final int b;
    public final f.a_2.a_3 c;

    public f_2(ComponentActivity$b owner, int requestCode, f.a_2.a_3 resultHolder) {
        this.d = owner;
        this.b = requestCode;
        this.c = resultHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The result is taken from the holder's a field at run time, not when the task was built.
        Object object = this.c.a;
        androidx.activity.result.g_2 registry = this.d;
        String str = (String) registry.b.get(this.b);
        if (str == null) {
            return;
        }
        androidx.activity.result.g_2.a_2 callbackHolder = (androidx.activity.result.g_2.a_2) registry.f.get(str);
        if (callbackHolder == null || callbackHolder.a == null) {
            registry.h.remove(str);
            registry.g.put(str, object);
        } else if (registry.e.remove(str)) {
            callbackHolder.a.b(object);
        }
    }
}
