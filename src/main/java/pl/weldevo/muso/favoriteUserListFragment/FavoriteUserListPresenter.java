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

    public void updateItemOrder(int mevtEdit1, int mevtEdit2) {
        // A nonzero second value removes a favorite; zero adds one.
        if (mevtEdit2 != 0) {
            repository.removeFavorite(mevtEdit1, mevtEdit2);
        } else {
            repository.addFavorite(mevtEdit1,mevtEdit2);

        }
    }
}
