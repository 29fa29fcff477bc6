/*
 * Creates a new presenter, or EditUserProfilHelper, per call, passing each whatever
 * application.getFragmentComponent() returns at that moment. DaggerAppComponent reaches these
 * methods through presenter factories wrapped in DoubleCheck. Calls made through that component
 * therefore run each method once, on the first injection of its screen.
 */
package pl.weldevo.muso.dagger.module;

import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoPresenter;
import pl.weldevo.muso.dagger.MuSoApplication;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilHelper;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListPresenter;
import pl.weldevo.muso.loginActivity.LoginActivityPresenter;
import pl.weldevo.muso.mainActivity.MapsPresenter;
import pl.weldevo.muso.searchUserFragment.SearchUserPresenter;
import pl.weldevo.muso.userProfilFragment.UserProfilPresenter;

public class PresenterModule {

    private MuSoApplication application;

    /**
     * The application must be non-null before the first presenter is requested, or
     * getFragmentComponent throws NullPointerException.
     */
    public PresenterModule(MuSoApplication application) {
        this.application = application;
    }

    /**
     * Package-private; reached from LoginPresenterFactory in this package.
     */
    LoginActivityPresenter provideLoginPresenter() {
        return new LoginActivityPresenter(application.getFragmentComponent());
    }

    MapsPresenter provideMapsPresenter() {
        return new MapsPresenter(application.getFragmentComponent());
    }

    UserProfilPresenter provideUserProfilPresenter() {
        return new UserProfilPresenter(application.getFragmentComponent());
    }
    FavoriteUserListPresenter provideFavoriteUserListPresenter() {
        return new FavoriteUserListPresenter(application.getFragmentComponent());
    }

    AppsWeldevoPresenter provideAppsWeldevoPresenter() {
        return new AppsWeldevoPresenter(application.getFragmentComponent());
    }

    /**
     * Returns EditUserProfilHelper, the type EditUserProfilPresenterFactory produces.
     */
    EditUserProfilHelper provideEditUserProfilPresenter() {
        return new EditUserProfilHelper(application.getFragmentComponent());
    }

    SearchUserPresenter provideSearchUserPresenter() {
        return new SearchUserPresenter(application.getFragmentComponent());
    }
}
