package pl.weldevo.muso.favoriteUserListFragment;

import retrofit2.Retrofit;

import io.realm.Realm;

import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.dagger.component.AppComponent;
import pl.weldevo.muso.dagger.interactor.MusoInteractor;

public class FavoriteUserListRepository extends MusoInteractor {


    private MusoApi api3;

    Retrofit retrofit3;
    Realm realm3;


    public FavoriteUserListRepository(AppComponent appComponent) {
        appComponent.injectFavoriteUserListPresenter(this);
        // Injection must come first because retrofit3 is read here.
        api3 = retrofit3.create(MusoApi.class);
    }
}
