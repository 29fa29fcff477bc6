/*
 * Holds the injected Retrofit and Realm for favorite-user data and builds a MusoApi from Retrofit
 * once, in the constructor.
 */
package pl.weldevo.muso.favoriteUserListFragment;

import retrofit2.Retrofit;

import io.realm.Realm;

import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.dagger.component.AppComponent;
import pl.weldevo.muso.dagger.interactor.MusoInteractor;

public class FavoriteUserListRepository extends MusoInteractor {


    private MusoApi api;

    /**
     * Package-private so the injector in this package can assign retrofit and realm.
     */
    Retrofit retrofit;
    Realm realm;


    public FavoriteUserListRepository(AppComponent appComponent) {
        appComponent.injectFavoriteUserListRepository(this);
        // Injection must come first because retrofit is read here.
        api = retrofit.create(MusoApi.class);
    }
}
