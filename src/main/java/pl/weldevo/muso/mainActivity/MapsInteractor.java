/*
 * Carries out the map screen's storage and network work for MapsPresenter. Requests run on the io
 * scheduler and report back on the main thread. Results are written to Realm and then handed to
 * the presenter, which forwards them to the activity. The stored Token decides whether a request
 * is sent as the logged-in user.
 */
package pl.weldevo.muso.mainActivity;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.dagger.component.AppComponent;
import pl.weldevo.muso.dagger.interactor.MusoInteractor;
import pl.weldevo.muso.models.Token;
import pl.weldevo.muso.models.User;
import retrofit2.Retrofit;

/**
 * The map screen's data: the own profile, the musicians around a position, the position sent to
 * the server, and the logout.
 */
public class MapsInteractor extends MusoInteractor {

    /**
     * Package-visible so the app component can fill realm and apiClient in the constructor.
     */
    Realm realm;
    Retrofit apiClient;
    private MusoApi api;
    private MapsPresenter presenter;

    public MapsInteractor(AppComponent appComponent) {
        // Injection must run first, because the next line needs apiClient.
        appComponent.injectMapsInteractor(this);
        api = apiClient.create(MusoApi.class);
    }

    /**
     * Must be set before any fetch, because every result and every user-id lookup goes through the
     * presenter.
     */
    public void setPresenter(MapsPresenter presenter) {
        this.presenter = presenter;
    }

    public Token getToken() {
        // Returns the first stored token, or null when none is stored.
        return realm.where(Token.class).findFirst();
    }

    /**
     * Loads the own profile; a guest, or a refused request, leaves no user loaded.
     */
    public void fetchProfile() {
        Token token = getToken();
        // Without a token or access token this counts as a guest: the presenter gets null and no
        // request is sent.
        if (token == null || token.getAccessToken() == null) {
            presenter.onUserLoaded(null);
            return;
        }
        // A refused response and a network error both end as null, just as for a guest.
        api.getUser(getAuthorizationHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> presenter.onUserLoaded(response.isSuccessful() ? store(response.body()) : null),
                        error -> presenter.onUserLoaded(null));
    }

    public void loadCurrentUsers() {
        fetchInitialData();
    }

    public void fetchSpecializationsAndApps() {
        // The two requests run independently; neither waits for the other, and each result is
        // cached on its own.
        api.getSpecializations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::cacheSpecializations, MapsInteractor::onRequestError);
        api.getMusoApps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::cacheApps, MapsInteractor::onRequestError);
    }

    public void sendLocation(double lat, double lng) {
        // The server's reply is stored as the user's record, so the new position is saved locally
        // too.
        api.updateCurrentLocation(getAuthorizationHeader(), lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::store, MapsInteractor::onRequestError);
    }

    /**
     * Forgets the musicians of the last search, keeping the own profile and the favourites.
     */
    public void resetUserSearch() {
        int ownId = presenter.getUserId();
        // Everything is deleted in one transaction. With own id 7, user 7 and every user whose
        // isMyFavorite is 1 stay, and all others go.
        realm.executeTransaction(tempRealm -> {
            for (User user : tempRealm.where(User.class).findAll()) {
                if (user.getId() != ownId && user.getIsMyFavorite() != 1) {
                    user.deleteFromRealm();
                }
            }
        });
    }

    public void fetchNearbyUsers(LatLng latLng, int radius) {
        // Authorised search, sent with the user's header; fetchUsersInRadius below is the guest
        // variant of the same query.
        api.getNearestUsers(getAuthorizationHeader(), latLng.latitude, latLng.longitude, radius)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUsers, MapsInteractor::onRequestError);
    }

    public void fetchUsersInRadius(LatLng latLng, int radius) {
        // The guest endpoint takes this fixed string where the user call takes the authorization
        // header.
        api.getGuestNearestUsers("Our password", latLng.latitude, latLng.longitude, radius)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUsers, MapsInteractor::onRequestError);
    }

    /**
     * A new radius: the musicians around the current position are loaded again.
     */
    public void loadUser(int radius) {
        presenter.getUserFromApi(presenter.getLatLng(), radius);
    }

    /**
     * The first page starts a new search; the nearest-users endpoint has no pages, so later pages
     * load the same list again.
     */
    public void loadUsersPage(int radius, int page) {
        presenter.getUserFromApi(presenter.getLatLng(), radius);
    }

    public void loadUsers(int radius, int page) {
        fetchNearbyUsers(presenter.getLatLng(), radius);
    }

    /**
     * Clears the stored token and the own profile, then leaves the map screen.
     */
    public void logout() {
        int ownId = presenter.getUserId();
        // The own id is read before the transaction, because the presenter is not used inside it.
        realm.executeTransaction(tempRealm -> {
            // A new Token with id 0 is written in place of the stored one, and the own user's
            // record is deleted, in the same transaction.
            Token emptyToken = new Token();
            emptyToken.setId(0);
            tempRealm.copyToRealmOrUpdate(emptyToken);
            User user = tempRealm.where(User.class).equalTo("id", ownId).findFirst();
            if (user != null) {
                user.deleteFromRealm();
            }
        });
        // The screen closes only after the transaction has finished.
        presenter.closeScreen();
    }

    private User store(User user) {
        // The copy is looked up again, so the caller gets the object Realm manages; findFirst
        // gives null if no user has that id.
        realm.executeTransaction(tempRealm -> tempRealm.copyToRealmOrUpdate(user));
        return realm.where(User.class).equalTo("id", user.getId()).findFirst();
    }

    private void showUsers(List<User> users) {
        int ownId = presenter.getUserId();
        // All received users are upserted in one transaction, so an id that already exists is
        // updated rather than added twice.
        realm.executeTransaction(tempRealm -> {
            for (User user : users) {
                tempRealm.copyToRealmOrUpdate(user);
            }
        });
        // The presenter gets every stored user except the own one, which includes favourites and
        // earlier results not removed by resetUserSearch.
        presenter.showUserList(realm.where(User.class).notEqualTo("id", ownId).findAll());
    }

    private static void onRequestError(Throwable error) {
    }
}
