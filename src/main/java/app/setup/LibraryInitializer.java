package app.setup;

import android.content.Context;

import app.startup.AppInitializer;

import java.util.HashSet;

/**
 * Sets up the libraries the app uses, through AppInitializer, so each startup component runs once,
 * after its dependencies.
 */
public final class LibraryInitializer {

    public static void initialize(Context context) {
        // One AppInitializer per application start; it caches the components it has run.
        AppInitializer initializer = new AppInitializer(context);
        // The static instance is set before any component runs, so components can already reach
        // it.
        AppInitializer.instance = initializer;
        // The set starts empty for each call.
        initializer.initialize(FileDownloaderInitializer.class, new HashSet<Class<?>>());
    }
}
