/*
 * Loads every stored MusoApps record from Realm and hands the presenter a list of unmanaged
 * copies. setPresenter must come before start, since loadApps reports straight to the presenter.
 */
package pl.weldevo.muso.appsWeldevoFragment;

import retrofit2.Retrofit;

import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmList;

import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.dagger.component.AppComponent;
import pl.weldevo.muso.models.MusoApps;

public class AppsWeldevoInteractor {

    Retrofit service;
    private MusoApi api;

    Realm realm;


    private AppsWeldevoPresenter presenter;

    /**
     * The component fills service and realm here, so service is already set when create runs on
     * the next line.
     */
    public AppsWeldevoInteractor(AppComponent applicationComponent) {
        applicationComponent.injectAppsWeldevoInteractor(this);
        api = service.create(MusoApi.class);

    }


    private void loadApps() {
        RealmResults<MusoApps> resultApps = realm.where(MusoApps.class).findAll();
        RealmList<MusoApps> apps = new RealmList<>();
        apps.addAll(realm.copyFromRealm(resultApps));
        presenter.onAppsLoaded(apps);
    }


    public void start() {
        loadApps();
    }

    public void setPresenter(AppsWeldevoPresenter presenter) {
        this.presenter = presenter;

    }
}
