/*
 * Declares one member-injection method per class that needs Realm and Retrofit; each fills the
 * fields of an instance that already exists rather than creating one. AppComponentImpl implements
 * it, and AppsWeldevoInteractor calls its method from inside its own constructor.
 */
package pl.weldevo.muso.dagger.component;

import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoInteractor;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilPresenter;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListRepository;
import pl.weldevo.muso.loginActivity.LoginModel;
import pl.weldevo.muso.mainActivity.MapsInteractor;
import pl.weldevo.muso.searchUserFragment.SearchUserInteractor;
import pl.weldevo.muso.userProfilFragment.UserProfilModel;

public interface AppComponent {
    void injectSearchUserInteractor(SearchUserInteractor searchUserInteractor);

    void injectUserProfilModel(UserProfilModel userProfilModel);

    void injectFavoriteUserListRepository(FavoriteUserListRepository favoriteUserListRepository);

    void injectMapsInteractor(MapsInteractor mapsInteractor);

    void injectEditUserProfilPresenter(EditUserProfilPresenter editUserProfilPresenter);

    /**
     * Called from the AppsWeldevoInteractor constructor, which needs service set by the time this
     * returns.
     */
    void injectAppsWeldevoInteractor(AppsWeldevoInteractor appsWeldevoInteractor);

    void injectLoginModel(LoginModel loginModel);
}
