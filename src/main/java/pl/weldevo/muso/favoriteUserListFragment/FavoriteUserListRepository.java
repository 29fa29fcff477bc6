package pl.weldevo.muso.favoriteUserListFragment;

import e.s;

import io.realm.t;

import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.dagger.component.AppComponent;
import pl.weldevo.muso.dagger.interactor.MusoInteractor;

public class FavoriteUserListRepository extends MusoInteractor {


    private MusoApi api3;

    s retrofit3;
    t realm3;


    public FavoriteUserListRepository(AppComponent appComponent) {
        appComponent.injectFavoriteUserListRepository(this);
        // Injection must come first because retrofit3 is read here.
        api3 = retrofit3.a(MusoApi.class);
    }
}
