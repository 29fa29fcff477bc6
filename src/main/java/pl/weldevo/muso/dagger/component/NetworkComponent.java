/*
 * Declares the injection entry points for two activities and five fragments, which
 * DaggerAppComponent implements by handing each screen its shared presenter. Adding a screen needs
 * an overload here plus a matching provider field and helper there.
 */
package pl.weldevo.muso.dagger.component;

import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoFragment;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilFragment;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListFragment;
import pl.weldevo.muso.loginActivity.LoginActivity;
import pl.weldevo.muso.mainActivity.MapsActivity;
import pl.weldevo.muso.searchUserFragment.SearchUserFragment;
import pl.weldevo.muso.userProfilFragment.UserProfilFragment;

public interface NetworkComponent {

    void inject(LoginActivity activity);

    void inject(MapsActivity mapsActivity);

    void inject(UserProfilFragment userProfilFragment);

    void inject(FavoriteUserListFragment favoriteUserListFragment);

    void inject(AppsWeldevoFragment appsWeldevoFragment);

    void inject(EditUserProfilFragment editUserProfilFragment);

    void inject(SearchUserFragment searchUserFragment);

}
