package app.ads;

/**
 * Holds the app-wide objects; built in MyApp.onCreate once the app context is set.
 */
public final class AppContainer {
    public final DownloadHelper downloadHelper;
    // the same helper under the name PostSelectViewModel reads
    public final DownloadHelper repository;

    public AppContainer() {
        this.downloadHelper = new DownloadHelper();
        // Both names hold one instance, so every reader shares the same queue and LiveData.
        this.repository = this.downloadHelper;
    }
}
