/*
 * Looks up users in the local Realm database for the profile presenter. The constructor has the
 * component fill realm and retrofit before it builds the MusoApi client from retrofit, and that
 * order must be kept.
 */
package pl.weldevo.muso.userProfilFragment;

import retrofit2.Retrofit;

import io.realm.Realm;

import javax.inject.Inject;

import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.dagger.component.AppComponent;
import pl.weldevo.muso.dagger.interactor.MusoInteractor;
import pl.weldevo.muso.models.User;

public class UserProfilModel extends MusoInteractor {

    @Inject
    Realm realm;
    @Inject
    Retrofit retrofit;
    private MusoApi api;
    private UserProfilPresenter presenter;

    public UserProfilModel(AppComponent component) {
        component.injectUserProfilModel(this);
        api = retrofit.create(MusoApi.class);
    }

    public User findUser(int id) {
        // Returns the first stored User whose "id" field equals id, or null when none matches.
        return realm.where(User.class).equalTo("id", id).findFirst();
    }


    public void setPresenter(UserProfilPresenter presenter) {
        this.presenter = presenter;
    }
}
