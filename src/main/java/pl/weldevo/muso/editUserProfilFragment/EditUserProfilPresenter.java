/*
 * Does the profile editor's storage and network work. Reads and writes go to the injected Realm,
 * requests go to a MusoApi built from the injected Retrofit, and results go back through the
 * helper set by setHelper. Every read that reaches the helper hands it a copyFromRealm copy, so
 * the helper can change objects outside a transaction. Network calls subscribe on the io scheduler
 * and deliver on the main thread, where success handlers then update Realm. User, avatar and
 * deletion writes run in async transactions, while app and specialization saves are synchronous.
 * Deleting a user ends with the helper logging the user out.
 */
package pl.weldevo.muso.editUserProfilFragment;

import retrofit2.Response;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.util.Log;

import retrofit2.Retrofit;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.dagger.component.AppComponent;
import pl.weldevo.muso.dagger.interactor.MusoInteractor;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.muso.models.User;

public class EditUserProfilPresenter extends MusoInteractor {


    /**
     * Built once in the constructor; each request passes the authorization header from the
     * inherited getAuthorizationHeader.
     */
    private MusoApi api;

    /**
     * Package-private so the injector in this package can assign retrofit and realm.
     */
    Retrofit retrofit;
    Realm realm;

    /**
     * Each result path calls this, so it must be set before any load or callback;
     * EditUserProfilHelper's constructor sets it.
     */
    private EditUserProfilHelper helper;

    public EditUserProfilPresenter(AppComponent appComponent) {
        // Injection must run first: it fills retrofit and realm, and the next line dereferences
        // retrofit to build the API.
        appComponent.injectEditUserProfilPresenter(this);
        api = retrofit.create(MusoApi.class);
    }

    public void setHelper(EditUserProfilHelper helper) {
        this.helper = helper;
    }

    public void saveMusoApp(final MusoApps myApps) {
        // Inserts or overwrites by primary key in a synchronous transaction, so the change is
        // visible to the next query on this Realm.
        realm.executeTransaction(tempRealm -> tempRealm.copyToRealmOrUpdate(myApps));
    }

    public void updateUser(User user) {

        // The request runs on a background scheduler and its result is delivered on the main
        // thread; a failure is shown to the user.
        api.updateUser(getAuthorizationHeader(), user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedUser -> {
                    saveUserAsync(savedUser);
                }, this::onSaveError);

    }

    private void saveUserAsync(User user) {
        // The user returned by the server replaces the stored row in a background transaction;
        // success only logs, and failure goes to onRealmError.
        realm.executeTransactionAsync(tempRealm -> tempRealm.copyToRealmOrUpdate(user), this::onUserUpdated, EditUserProfilPresenter::onRealmError);

    }

    public void loadUser(int id) {
        displayUser(id);
    }

    private void displayUser(int id) {
        User user = realm.where(User.class).equalTo("id", id).findFirst();
        // When no user has this id the helper gets nothing and the view is not updated.
        if (user != null) {
            User copy = realm.copyFromRealm(user);
            helper.setUser(copy);
        }

    }

    private void addSpecialization(Specialization specialization) throws Exception {
        saveSpecialization(specialization);
        // Saves first, then reads back by id and copies, so the helper receives a detached object
        // matching the stored row.
        loadSpecializationCopy(specialization);
    }

    private void loadSpecializationCopy(Specialization specialization) {
        Specialization stored = realm.where(Specialization.class)
                .equalTo("id", specialization.getId())
                .findFirst();
        Specialization copy = realm.copyFromRealm(stored);
        helper.addSpecialization(copy);
    }

    private static void onDeleteError(Throwable error) throws Exception {

    }


    /**
     * Saved in a synchronous transaction, so the reload right after this finds the row.
     */
    private void saveSpecialization(Specialization specialization) {
        realm.executeTransaction(tempRealm -> saveSpecializationInRealm(specialization, tempRealm));
    }

    private static void saveSpecializationInRealm(Specialization specialization, Realm realm) {

        realm.copyToRealmOrUpdate(specialization);
    }

    private static void onRealmError(Throwable error) {
    }


    public void searchSpecializations(String query) {
        // The query text is sent to createSpecialization; the specialization the server returns is
        // stored and appended through addSpecialization.
        api.createSpecialization(getAuthorizationHeader(), query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(specialization -> {
                    addSpecialization(specialization);
                }, EditUserProfilPresenter::onSpecializationCreateError);
    }

    private static void onSpecializationCreateError(Throwable error) throws Exception {
    }

    private void onSaveError(Throwable error) throws Exception {
        helper.showSaveError();
    }


    public void deleteUser(int userId) {
        // deleteMe identifies the account by the authorization header alone; userId is captured
        // only for the local delete that follows the response.
        api.deleteMe(getAuthorizationHeader()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDeleteUserResponse(userId, result), EditUserProfilPresenter::onDeleteError);
    }

    public void reloadSpecializations() {
        loadMySpecializations();
    }

    private void loadMySpecializations() {
        // Loads every stored specialization, sorted by isMySpecialization descending so the user's
        // own, flagged true, come first.
        RealmResults<Specialization> results = realm.where(Specialization.class).findAll().sort("isMySpecialization", Sort.DESCENDING);
        RealmList<Specialization> specializations = new RealmList<>();
        specializations.addAll(realm.copyFromRealm(results));
        helper.setSpecializations(specializations);
    }

    public void reloadMyApps() {
        loadMyApps();
    }

    private void loadMyApps() {

        //get my apps
        RealmResults<MusoApps> results = realm.where(MusoApps.class).equalTo("isMyApps", 1).findAll();
        RealmList<MusoApps> myApps = new RealmList<>();
        // Copies, so ticking an app changes it outside Realm until saveMusoApp writes it.
        myApps.addAll(realm.copyFromRealm(results));

        Log.d("ContentValues test", "addAppsToRecyclerView: ");
        // Only logs the names of my apps; the list is not changed.
        for (int i = 0; i < myApps.size(); i++) {
            if (myApps.get(i).getIsMyApps() == 1) {
                Log.d("ContentValues test", "test: " + myApps.get(i).getName());
            }
        }
        //get other apps
        RealmResults<MusoApps> otherResults = realm.where(MusoApps.class).equalTo("isMyApps", 0).findAll();
        // Apps flagged 0 form the other list; an app with a flag other than 0 or 1 lands in
        // neither list.
        RealmList<MusoApps> otherApps = new RealmList<>();
        otherApps.addAll(realm.copyFromRealm(otherResults));

        helper.setMusoApps(myApps, otherApps);
    }

    public void uploadImage(File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);
        api.uploadAvatar(getAuthorizationHeader(), filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    saveUserGraphicAsync(user);


                }, this::onSaveError);
    }

    private void saveUserGraphicAsync(User user) {
        // Runs in a background transaction with no success or error callback.
        realm.executeTransactionAsync(tempRealm -> updateUserGraphicName(user, tempRealm));
    }

    private static void updateUserGraphicName(User user, Realm realm) {
        User stored = realm.where(User.class).equalTo("id", user.getId()).findFirst();
        assert stored != null;
        // The stored user's graphicName takes the response's graphicNameSmall value; the lookup
        // expects the user row to exist already.
        stored.setGraphicName(user.getGraphicNameSmall());
    }

    private void onDeleteUserResponse(int userID, Response<Void> result) throws Exception {
        deleteUserFromRealm(userID);

    }

    private void deleteUserFromRealm(int userId) {
        Log.d("EditUserProfil", "deleteUserRealm: " + userId);
        // Deletion runs in a background transaction; on success onUserDeleted asks the helper to
        // log out.
        realm.executeTransactionAsync(tempRealm -> deleteUserRecord(userId, tempRealm), this::onUserDeleted, EditUserProfilPresenter::onRealmError);
    }

    private void onUserUpdated() {
        Log.d("EditUserProfil", "onUserUpdated");
    }

    private void onUserDeleted() {
        Log.d("delete user", "onSuccess: ");
        helper.logOutUser();

    }

    private static void deleteUserRecord(int userId, Realm realm) {

        User user = realm.where(User.class).equalTo("id", userId).findFirst();
        // A missing record is skipped, so the transaction still succeeds and logout still follows.
        if (user != null) {
            user.deleteFromRealm();
        }
        Log.d("EditUserProfil", "execute: ");

    }
}
