/*
 * Passes the favorite list query and favorite toggles to a repository that the constructor
 * injects.
 */
package pl.weldevo.muso.favoriteUserListFragment;

import io.realm.RealmResults;

import pl.weldevo.muso.dagger.component.AppInjector;
import pl.weldevo.muso.models.User;

public class FavoriteUserListPresenter {

    FavoriteUserListRepository repository;

    public FavoriteUserListPresenter(AppInjector appInjector) {
        appInjector.inject(this);

    }

    public RealmResults<User> getUsers() {
        return repository.getFavoriteUsers();
    }

    public void toggleFavorite(int userId, int isMyFavorite) {
        // A nonzero flag removes a favorite; zero adds one.
        if (isMyFavorite != 0) {
            // For example, isMyFavorite 1 calls removeFavorite(userId, 1) and 0 calls
            // addFavorite(userId, 0); the flag goes through unchanged either way.
            repository.removeFavorite(userId, isMyFavorite);
        } else {
            repository.addFavorite(userId,isMyFavorite);

        }
    }
}
