package pl.weldevo.muso.editUserProfilFragment;

import android.util.Log;

import e.s;

import io.realm.ag;
import io.realm.aj;
import io.realm.t;
import io.realm.y;

import java.io.File;

import okhttp3.ab;
import okhttp3.v;
import okhttp3.w;

import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.dagger.component.AppComponent;
import pl.weldevo.muso.dagger.interactor.MusoInteractor;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.muso.models.User;

public class EditUserProfilPresenter extends MusoInteractor {


    private MusoApi api2;

    s retrofit2;
    t realm2;

    private EditUserProfilHelper helper;

    public EditUserProfilPresenter(AppComponent appComponent) {
        // Injection must run first: it fills retrofit2 and realm2, and the next line dereferences
        // retrofit2 to build the API.
        appComponent.injectEditUserProfilPresenter(this);
        api2 = retrofit2.a(MusoApi.class);
    }

    public void setHelper(EditUserProfilHelper helper) {
        this.helper = helper;
    }

    public void saveMusoApp(final MusoApps myApps) {
        // Writes the app inside a Realm transaction so the change to isMyApps persists.
        realm2.b(realm -> realm.a(myApps));
    }

    public void updateUser(User user) {

        // The request runs on a background scheduler and its result is delivered on the main
        // thread; failures are swallowed by an empty handler.
        api2.updateUser(getAuthorizationHeader(), user).b(io.a.g.a_2.a()).a(io.a.a.b.a_2.a())
                .a(user1 -> {
                    saveUserAsync(user1);
                }, EditUserProfilPresenter::onFavoriteCreateError);

    }

    private void saveUserAsync(User user) {
        // Realm is written only after the server accepted the update, so local data mirrors the
        // server's returned user.
        realm2.a((realm) -> realm.a(user), this::onUserUpdated, EditUserProfilPresenter::onRealmError);

    }

    public void loadUser(int id) {
        displayUser(id);
    }

    private void displayUser(int id) {
        // The unmanaged copy, not the live object, goes to the helper, so edits made before saving
        // do not write to Realm outside a transaction.
        User user = realm2.a(User.class).a("id", id).b();
        if (user != null) {
            User user2 = realm2.b(user);
            helper.setUser(user2);
        }

    }

    /**
     * Save and reload run in this order; the reload only finds the row once the save has been
     * committed.
     */
    private void addSpecialization(Specialization specialization) throws Exception {
        saveSpecializationAsync(specialization);
        loadSpecializationCopy(specialization);
    }

    private void loadSpecializationCopy(Specialization specialization) {
        Specialization specialization1 = realm2.a(Specialization.class)
                .a("id", specialization.getId())
                .b();
        Specialization copy = realm2.b(specialization1);
        helper.addSpecialization(copy);
    }

    private static void onSpecializationsError(Throwable error) throws Exception {

    }


    /**
     * The reload right after this relies on the transaction having finished before it returns.
     */
    private void saveSpecializationAsync(Specialization specialization) {
        realm2.a(realm -> saveSpecializationInRealm(specialization, realm));
    }

    private static void saveSpecializationInRealm(Specialization specialization, t realm) {

        realm.a(specialization);
    }

    private static void onRealmError(Throwable error) {
    }


    public void searchSpecializations(String query) {
        api2.addSpecialization(getAuthorizationHeader(), query)
                .b(io.a.g.a_2.a())
                .a(io.a.a.b.a_2.a())
                .a(specialization -> {
                    addSpecialization(specialization);
                }, EditUserProfilPresenter::onFavoriteDeleteError);
    }

    private static void onFavoriteDeleteError(Throwable error) throws Exception {
    }

    private static void onFavoriteCreateError(Throwable error) throws Exception {
    }


    public void deleteUser(int userId) {
        api2.deleteUser(getAuthorizationHeader()).b(io.a.g.a_2.a()).a(io.a.a.b.a_2.a())
                .a(result -> onDeleteUserResponse(userId, result), EditUserProfilPresenter::onSpecializationsError);
    }

    public void reloadSpecializations() {
        loadMySpecializations();
    }

    private void loadMySpecializations() {
        // Sorting on the flag descending lists the user's own specializations before the rest.
        ag<Specialization> results = realm2.a(Specialization.class).a().a("isMySpecialization", aj.DESCENDING);
        y<Specialization> specializations = new y<>();
        // Copies detach the results from Realm, so the helper can add to this list freely.
        specializations.addAll(realm2.a(results));
        helper.setSpecializations(specializations);
    }

    public void reloadMyApps() {
        loadMyApps();
    }

    /**
     * Apps are split by isMyApps: 1 means chosen by the user, 0 means offered; no other value is
     * shown.
     */
    private void loadMyApps() {

        //get my apps
        ag<MusoApps> results = realm2.a(MusoApps.class).a("isMyApps", 1).a();
        y<MusoApps> myApps = new y<>();
        myApps.addAll(results);

        Log.d("ContentValues test", "addAppsToRecyclerView: ");
        for (int i = 0; i < myApps.size(); i++) {
            if (myApps.get(i).getIsMyApps() == 1) {
                Log.d("ContentValues test", "test: " + myApps.get(i).getName());
            }
        }
        //get other apps
        ag<MusoApps> results1 = realm2.a(MusoApps.class).a("isMyApps", 0).a();
        y<MusoApps> otherApps = new y<>();
        otherApps.addAll(results1);

        helper.setMusoApps(myApps, otherApps);
    }

    public void uploadImage(File file) {
        ab requestFile =
                ab.a(v.b("image/*"), file);
        w.b_2 filePart = w.b_2.a("imageFile", file.getName(), requestFile);
        api2.uploadUserImage(getAuthorizationHeader(), filePart)
                .b(io.a.g.a_2.a())
                .a(io.a.a.b.a_2.a())
                .a(user -> {
                    saveUserGraphicAsync(user);


                }, EditUserProfilPresenter::onUploadImageError);
    }

    private static void onUploadImageError(Throwable error) throws Exception {
    }

    private void saveUserGraphicAsync(User user) {
        realm2.a((realm) -> updateUserGraphicName(user, realm));
    }

    /**
     * Assumes the user row already exists locally; the small graphic name is stored as the main
     * one.
     */
    private static void updateUserGraphicName(User user, t realm) {
        User user2 = realm.a(User.class).a("id", user.getId()).b();
        assert user2 != null;
        user2.setGraphicName(user.getGraphicNameSmall());
    }

    /**
     * Local data is removed only after the server confirmed the deletion.
     */
    private void onDeleteUserResponse(int userID, Void result) throws Exception {
        deleteUserFromRealm(userID);

    }

    private void deleteUserFromRealm(int userId) {
        Log.d("EditUserProfil", "deleteUserRealm: " + userId);
        realm2.a((realm) -> deleteUserRecord(userId, realm), this::onUserDeleted, EditUserProfilPresenter::onAppsError);
    }

    private void onUserDeleted() {
        Log.d("delete user", "onSuccess: ");
        helper.refreshView();

    }

    private static void onAppsError(Throwable error) {
    }

    private static void deleteUserRecord(int userId, t realm) {

        // A missing row is skipped, so deleting twice is harmless.
        User user = realm.a(User.class).a("id", userId).b();
        if (user != null) {
            user.deleteFromRealm();
        }
        Log.d("EditUserProfil", "execute: ");

    }
}
