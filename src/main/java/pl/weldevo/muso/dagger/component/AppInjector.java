/*
 * Declares one inject overload per presenter type, plus EditUserProfilHelper, for seven overloads
 * in all. A component implementing it would pick the overload by the argument's declared type and
 * fill in that object's dependencies.
 */
package pl.weldevo.muso.dagger.component;

import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoPresenter;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilHelper;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListPresenter;
import pl.weldevo.muso.loginActivity.LoginActivityPresenter;
import pl.weldevo.muso.mainActivity.MapsPresenter;
import pl.weldevo.muso.searchUserFragment.SearchUserPresenter;
import pl.weldevo.muso.userProfilFragment.UserProfilPresenter;

public interface AppInjector {

    void inject(LoginActivityPresenter loginActivityPresenter);

    void inject(MapsPresenter mapsPresenter);

    void inject(AppsWeldevoPresenter appsWeldevoPresenter);

    void inject(UserProfilPresenter userProfilPresenter);

    /**
     * EditUserProfilHelper holds the slot that a presenter fills in the other overloads.
     */
    void inject(EditUserProfilHelper editUserProfilHelper);

    void inject(SearchUserPresenter searchUserPresenter);

    void inject(FavoriteUserListPresenter favoriteUserListPresenter);
}
