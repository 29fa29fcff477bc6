/*
 * Builds one model, interactor or repository object per feature. Each is constructed with whatever
 * application.getAppComponent() returns at the moment of the call. Every method creates a new
 * instance, so any sharing has to come from the caller. The interactor factories in this package
 * call these methods on each get.
 */
package pl.weldevo.muso.dagger.module;

import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoInteractor;
import pl.weldevo.muso.dagger.MuSoApplication;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilPresenter;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListRepository;
import pl.weldevo.muso.loginActivity.LoginModel;
import pl.weldevo.muso.mainActivity.MapsInteractor;
import pl.weldevo.muso.searchUserFragment.SearchUserInteractor;
import pl.weldevo.muso.userProfilFragment.UserProfilModel;

public class InteractorModule {

    private MuSoApplication application;

    /**
     * The application must be non-null before any provide method runs; otherwise getAppComponent
     * throws NullPointerException.
     */
    public InteractorModule(MuSoApplication application) {
        this.application = application;
    }

    /**
     * Package-private, so it is reached through same-package factories such as
     * LoginInteractorFactory.
     */
    LoginModel provideLoginInteractor() {
        return new LoginModel(application.getAppComponent());
    }

    MapsInteractor provideMapsInteractor() {
        return new MapsInteractor(application.getAppComponent());
    }

    UserProfilModel provideUserProfilInteractor() {
        return new UserProfilModel(application.getAppComponent());
    }

    FavoriteUserListRepository provideFavoriteUserListInteractor() {
        return new FavoriteUserListRepository(application.getAppComponent());
    }

    AppsWeldevoInteractor provideAppsWeldevoInteractor() {
        return new AppsWeldevoInteractor(application.getAppComponent());
    }

    /**
     * Consumed by EditUserProfilInteractorFactory, whose product type is EditUserProfilPresenter.
     */
    EditUserProfilPresenter provideEditUserProfilInteractor() {
        return new EditUserProfilPresenter(application.getAppComponent());
    }

    SearchUserInteractor provideSearchUserInteractor() {
        return new SearchUserInteractor(application.getAppComponent());
    }
}
