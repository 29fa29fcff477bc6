/*
 * Links the fragment to its interactor: the constructor takes the interactor from the AppInjector
 * and registers itself with it, start asks for data, and onAppsLoaded passes the data to the
 * attached view, so attachView must run before start.
 */
package pl.weldevo.muso.appsWeldevoFragment;

import io.realm.RealmList;

import pl.weldevo.muso.dagger.component.AppInjector;
import pl.weldevo.muso.models.MusoApps;

public class AppsWeldevoPresenter {

    AppsWeldevoInteractor interactor;
    private AppsWeldevoFragment view;

    public AppsWeldevoPresenter(AppInjector component) {
        component.inject(this);
        interactor.setPresenter(this);
    }

    public void start() {
        interactor.start();
    }

    public void onAppsLoaded(RealmList<MusoApps> apps) {
        view.showApps(apps);
    }

    public void attachView(AppsWeldevoFragment appsWeldevoFragment) {
        view = appsWeldevoFragment;
    }
}
