/*
 * Creates androidx.startup Initializer components on demand and caches each result by its
 * initializer class. initialize builds the class through its no-arg constructor, first initializes
 * each listed dependency not yet in components, then calls create with the application context.
 * The initializing set carries the chain of classes being built down the recursion, so meeting one
 * of them again means a dependency cycle. All of this runs under the static lock.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {
    public static final Object lock = new Object();
    public final Set<Class<? extends Initializer<?>>> registeredComponents;
    public final Context appContext;
    public final Map<Class<?>, Object> components;

    @SuppressWarnings("unchecked")
    public <T> T initialize(Class<? extends Initializer<?>> componentClass,
                            Set<Class<?>> initializing) {
        // Java monitors are reentrant, so the recursive call for a dependency re-enters this block
        // on the same thread without deadlocking.
        synchronized (lock) {
            // android.os.Trace.isEnabled() needs API 29; the androidx check works on every level.
            boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
            try {
                if (isTracingEnabled) {
                    Trace.beginSection(componentClass.getSimpleName());
                }

                // Example: A depends on B and B depends on A. Initializing A adds A, recursion
                // into B adds B, and B's dependency A is caught here.
                if (initializing.contains(componentClass)) {
                    String message = String.format("Cannot initialize %s. Cycle detected.", componentClass.getName());
                    throw new IllegalStateException(message);
                }

                Object component;
                if (!components.containsKey(componentClass)) {
                    initializing.add(componentClass);

                    try {
                        @SuppressWarnings("unchecked")

                        Initializer<?> initializer = componentClass.getDeclaredConstructor().newInstance();
                        // Resolve dependencies.
                        List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<?> dependency: dependencies) {
                                if (!components.containsKey(dependency)) {
                                    initialize((Class<? extends Initializer<?>>) dependency, initializing);
                                }
                            }
                        }
                        component = initializer.create(appContext);
                        // Removed only after create succeeds, so the set holds just the chain in
                        // progress; the put makes later calls return the cached instance.
                        initializing.remove(componentClass);
                        components.put(componentClass, component);
                    } catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                } else {
                    component = components.get(componentClass);
                }
                return (T) component;
            } finally {
                Trace.endSection();
            }
        }
    }

    public AppInitializer(Context context) {
        appContext = context.getApplicationContext();
        registeredComponents = new HashSet<>();
        components = new HashMap<>();
    }


    public static volatile AppInitializer instance;
}
