/*
 * Gives the post selection screen the shared download repository's open-URL and dialog events as
 * LiveData, so the screen can observe them without holding the repository.
 */
package app.browser.ui.dialog;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Transformations;

import app.ads.DownloadHelper;

import com.renritor.instasave.igsave.ins.MyApp;

public final class PostSelectViewModel extends AndroidViewModel {

    public DownloadHelper repository;

    public LiveData<String> urlLiveData;

    public LiveData<Boolean> dialogLiveData;

    public PostSelectViewModel(Application app) {
        super(app);

        // The Application must be MyApp, or this cast throws ClassCastException.
        MyApp myApp = (MyApp) app;
        repository = myApp.getAppContainer().repository;

        // expose the repository's values unchanged
        urlLiveData = Transformations.map(repository.openUrlEvent, value -> value);
        dialogLiveData = Transformations.map(repository.dialog, value -> value);
    }
}
