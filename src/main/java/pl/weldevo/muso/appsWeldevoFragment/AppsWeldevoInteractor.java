package pl.weldevo.muso.appsWeldevoFragment;

import e.s;

import io.realm.ag;
import io.realm.t;
import io.realm.y;

import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.dagger.component.AppComponent;
import pl.weldevo.muso.models.MusoApps;

/**
 * Reads every stored MusoApps row and hands a copy to the presenter.
 */
public class AppsWeldevoInteractor {

    s service;
    private MusoApi component;

    t realm;


    private AppsWeldevoPresenter presenter;

    public AppsWeldevoInteractor(AppComponent applicationComponent) {
        // Injection has to come first, because the next line dereferences service, which this call
        // fills in.
        applicationComponent.injectAppsWeldevoFragment(this);
        // The API proxy is created here but not used by any code in this class.
        component = service.a(MusoApi.class);

    }


    private void loadApps() {
        // Finds all MusoApps with no filter, so an empty store gives an empty list rather than
        // null.
        ag<MusoApps> resultApps = realm.a(MusoApps.class).a();
        y<MusoApps> apps = new y<>();
        // Copies the results into a standalone list before they are handed on.
        apps.addAll(realm.a(resultApps));
        // Throws a NullPointerException if setPresenter has not been called.
        presenter.onAppsLoaded(apps);
    }


    public void start() {
        loadApps();
    }

    public void setPresenter(AppsWeldevoPresenter presenter) {
        this.presenter = presenter;

    }
}
