/*
 * Builds three dependency components once per process in onCreate and keeps them for the rest of
 * the app behind getters. The AppComponent gets the server address, read from default shared
 * preferences with a built-in fallback. Because that address is read only here, a changed api_url
 * value takes effect only on the next process start.
 */
package pl.weldevo.muso.dagger;

import android.app.Application;
import android.preference.PreferenceManager;

import pl.weldevo.muso.dagger.module.ApplicationHolder;
import pl.weldevo.muso.dagger.module.InteractorModule;
import pl.weldevo.muso.dagger.module.NetworkModule;
import pl.weldevo.muso.dagger.module.PresenterModule;
import pl.weldevo.muso.dagger.module.RealmModule;

public class MuSoApplication extends Application {

    private pl.weldevo.muso.dagger.component.AppComponent appComponent;

    private pl.weldevo.muso.dagger.component.NetworkComponent networkComponent;
    private pl.weldevo.muso.dagger.component.AppInjector fragmentComponent;

    /**
     * Each getter returns null until onCreate has run.
     */
    public pl.weldevo.muso.dagger.component.AppComponent getAppComponent() {
        return appComponent;
    }

    public pl.weldevo.muso.dagger.component.NetworkComponent getNetworkComponent() {
        return networkComponent;
    }

    public pl.weldevo.muso.dagger.component.AppInjector getFragmentComponent() {
        return fragmentComponent;
    }

    /**
     * Fallback used when the api_url preference is absent.
     */
    private String apiUrl = "https://apps.vendor.example/api/";

    @Override
    public void onCreate() {
        super.onCreate();
        // The server address is a setting, with the production address as its default.
        apiUrl = PreferenceManager.getDefaultSharedPreferences(this).getString("api_url", apiUrl);
        // The builder rejects null or missing modules, so all three module calls are needed before
        // build.
        appComponent = pl.weldevo.muso.dagger.component.AppComponentImpl.builder()
                .appModule(new ApplicationHolder(this))
                .contextModule(new RealmModule(getApplicationContext()))
                .apiModule(new NetworkModule(apiUrl))
                .build();
        // The network and fragment components are built after the AppComponent, each from a module
        // that holds this Application.
        networkComponent = pl.weldevo.muso.dagger.component.DaggerAppComponent.builder().presenterModule(new PresenterModule(this)).build();
        fragmentComponent = pl.weldevo.muso.dagger.component.FragmentComponentImpl.builder().fragmentModule(new InteractorModule(this)).build();
    }


}
