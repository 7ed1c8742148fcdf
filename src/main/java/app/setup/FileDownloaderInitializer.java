package app.setup;

import android.content.Context;

import androidx.startup.Initializer;

import com.liulishuo.filedownloader.FileDownloader;

import java.util.Collections;
import java.util.List;

/**
 * Startup component that sets up FileDownloader; it runs in the app's own process (see
 * assets/filedownloader.properties).
 */
public final class FileDownloaderInitializer implements Initializer<Void> {

    @Override
    public Void create(Context context) {
        // Must run before any download task is created.
        FileDownloader.setup(context);
        // Void has no instance, so the result is always null.
        return null;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No dependencies, so nothing has to run before this component.
        return Collections.emptyList();
    }
}
