/*
 * Creates app components at startup from classes listed in a metadata bundle, building each one
 * after its declared dependencies and keeping one result per class. A single shared instance,
 * created lazily, holds the set of discovered classes and a map from class to created component.
 * discoverInitializers fills that set and drives initializeComponent. initializeComponent recurses
 * depth-first through dependencies, uses a set of classes still being built to detect cycles, and
 * wraps failures in StartupException.
 */
package app.startup3;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.brivotor.android.getbusy.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import tracing.TraceHelper;

public final class AppInitializer {
    /**
     * Guards the first creation of instance. The volatile field lets the unlocked null check see a
     * fully built object.
     */
    public static final Object lock = new Object();
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashSet<Class<?>> discoveredInitializers;
    public final HashMap initializedComponents;

    public AppInitializer(Context context) {
        // Only the application context is stored and given to components, so the instance outlives
        // whichever activity or service first asked for it.
        this.appContext = context.getApplicationContext();
        this.discoveredInitializers = new HashSet<>();
        this.initializedComponents = new HashMap();
    }

    /**
     * Only the first call's context is used; later calls return the same object and ignore their
     * argument.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        // A bundle entry counts only when its value equals this resource string. Its key is then
        // loaded as a class name, and classes that do not implement StartupComponent are skipped.
        // A class that cannot be found aborts with StartupException.
        String string = this.appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> cls = Class.forName(str);
                        if (StartupComponent.class.isAssignableFrom(cls)) {
                            this.discoveredInitializers.add(cls);
                        }
                    }
                }
                // All discovered classes share one in-progress set, and already-built ones come
                // from the map. A class that is both listed and a dependency is therefore created
                // once.
                Iterator<Class<?>> it = this.discoveredInitializers.iterator();
                while (it.hasNext()) {
                    initializeComponent(it.next(), hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initializeComponent(Class<?> cls, HashSet hashSet) {
        try {
            if (TraceHelper.isEnabled()) {
                Trace.beginSection(cls.getSimpleName());
            }
            // The set holds classes whose creation is still underway. Example: A depends on B and
            // B on A. Building A adds A, building B adds B, then B asks for A, which is already in
            // the set. The IllegalStateException is raised there and then wrapped in
            // StartupException by each enclosing call.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            HashMap components = this.initializedComponents;
            Object obj;
            if (!components.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // Each class needs a no-argument constructor. Any exception here, from a
                    // dependency, or from createComponent is rethrown as StartupException.
                    StartupComponent initializer = (StartupComponent) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = initializer.getDependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class cls2 = (Class) it.next();
                            if (!components.containsKey(cls2)) {
                                initializeComponent(cls2, hashSet);
                            }
                        }
                    }
                    obj = initializer.createComponent(this.appContext);
                    // The class leaves the in-progress set only after success, just before its
                    // result is cached.
                    hashSet.remove(cls);
                    components.put(cls, obj);
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                obj = components.get(cls);
            }
            return obj;
        } finally {
            Trace.endSection();
        }
    }
}
