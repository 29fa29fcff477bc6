/*
 * Keeps reference data and favorite flags in the local Realm store in step with the server. The
 * network methods build a MusoApi from the injected Retrofit, run each request on the io scheduler
 * and handle results on the Android main thread, where they are written to Realm inside a
 * transaction. Every request carries the header built from the first stored Token. realm and
 * retrofit must be injected before any method runs, because the constructor sets neither.
 */
package pl.weldevo.muso.dagger.interactor;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.muso.models.Token;
import pl.weldevo.muso.models.User;

import retrofit2.Retrofit;

public class MusoInteractor {

    /**
     * Rebuilt from retrofit at the start of every network method, so it stays null until one of
     * them runs.
     */
    private MusoApi api;

    Realm realm;

    Retrofit retrofit;


    public MusoInteractor() {
    }

    /**
     * A user counts as a favorite only when isMyFavorite equals 1.
     */
    public RealmResults<User> getFavoriteUsers() {
        return realm.where(User.class).equalTo("isMyFavorite", 1).findAll();
    }

    public void cacheSpecializations(List<Specialization> specializations) {
        // executeTransaction commits all the writes together, or rolls them back if one throws.
        realm.executeTransaction(tempRealm -> {
            writeSpecializations(specializations, tempRealm);
        });
    }

    public void fetchInitialData() {
        api = retrofit.create(MusoApi.class);

        // The two requests run independently, in no fixed order. Results are delivered on the main
        // thread, so the caching callbacks touch realm from there rather than from an io thread.
        api.getSpecializationsAuthorized(this.getAuthorizationHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::cacheSpecializations, MusoInteractor::onSpecializationsError);

        api.getMusoAppsAuthorized(this.getAuthorizationHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::cacheApps, MusoInteractor::onAppsError);

    }

    public void addFavorite(int userId, int isMyFavorite) {
        api = retrofit.create(MusoApi.class);
        // On success the stored flag is flipped from the caller's isMyFavorite, and the User the
        // server returns is not stored.
        api.createFavoriteUser(getAuthorizationHeader(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favoriteUser -> onFavoriteCreated(userId, isMyFavorite, favoriteUser),
                        MusoInteractor::onFavoriteCreateError);
    }

    public void removeFavorite(int userId, int isMyFavorite) {
        api = retrofit.create(MusoApi.class);
        api.deleteFavoriteUser(getAuthorizationHeader(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favoriteDeleted -> {
                    onFavoriteDeleted(userId, isMyFavorite, favoriteDeleted);
                }, MusoInteractor::onFavoriteDeleteError);
    }

    /**
     * A failed request ends here and writes nothing, so the local favorite flag keeps its old
     * value.
     */
    private static void onSpecializationsError(Throwable x) throws Exception {
    }

    private static void onAppsError(Throwable x) throws Exception {
    }

    private static void onFavoriteDeleteError(Throwable x) throws Exception {
    }

    private static void onFavoriteCreateError(Throwable x) throws Exception {
    }

    private void onFavoriteDeleted(int userId, int isMyFavorite, User favoriteDeleted) throws Exception {
        toggleFavoriteLocally(userId, isMyFavorite);
    }

    private void onFavoriteCreated(int userId, int isMyFavorite, User favoriteUser) throws Exception {
        toggleFavoriteLocally(userId, isMyFavorite);
    }

    public void cacheApps(List<MusoApps> apps) {
        realm.executeTransaction(tempRealm -> {
            writeApps(apps, tempRealm);
        });
    }

    private static void writeApps(List<MusoApps> list, Realm tempRealm) {
        if (list != null) {
            for (MusoApps apps : list) {
                // Only apps with isMyApps equal to 1 are logged, but every app is stored.
                if (apps.getIsMyApps() == 1) {
                    Log.d("ContentValues test", "test: " + apps.getName());
                }
                // copyToRealmOrUpdate upserts by primary key, so fetching again replaces the
                // stored rows instead of adding duplicates.
                tempRealm.copyToRealmOrUpdate(apps);
            }
        }
        Log.d("Interactor", "addAppsToRealm: koniec");
    }

    private static void writeSpecializations(List<Specialization> list, Realm tempRealm) {
        if (list != null) {
            for (Specialization spec : list) {
                tempRealm.copyToRealmOrUpdate(spec);
            }
        }
    }

    public String getAuthorizationHeader() {
        // Stays empty when no Token is stored or the stored one has no access token. Example: type
        // "Bearer" and token "abc" give "Bearer abc".
        String output = "";
        Token token = realm.where(Token.class).findFirst();
        if (token != null && token.getAccessToken() != null) {
            output = token.getTokenType() + " " + token.getAccessToken();
        }

        return output;

    }

    /**
     * isMyFavorite is the value before the change, and the stored value becomes its opposite.
     */
    public void toggleFavoriteLocally(int userId, int isMyFavorite) {
        realm.executeTransaction(tempRealm -> {
            setUserFavorite(userId, isMyFavorite, tempRealm);
        });
    }

    private static void setUserFavorite(int userId, int isMyFavorite, Realm tempRealm) {
        // Looks the user up by id inside the same transaction, so the change is committed together
        // with it.
        User user = tempRealm.where(User.class).equalTo("id", userId).findFirst();
        // flips 1 to 0 and 0 to 1
        user.setIsMyFavorite((isMyFavorite + 1) % 2);
        tempRealm.copyToRealmOrUpdate(user);
    }
}
