/*
 * Runs user searches against the API and reads specializations from Realm, passing every result to
 * the presenter set through setPresenter. Requests run on the IO scheduler and deliver on the main
 * thread. A signed-in result is first written into Realm in an async transaction and handed on
 * only after that succeeds, while guest results go straight to the presenter. First pages carry
 * the response headers so the view can read the page count, later pages carry users alone, and any
 * request error ends in presenter.onSearchFailed.
 */
package pl.weldevo.muso.searchUserFragment;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

import okhttp3.Headers;

import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.dagger.component.AppComponent;
import pl.weldevo.muso.dagger.interactor.MusoInteractor;
import pl.weldevo.muso.models.SearchBody;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.muso.models.User;

import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchUserInteractor extends MusoInteractor {

    /**
     * Set by the presenter's constructor; every callback below dereferences it.
     */
    private SearchUserPresenter presenter;
    private String logTag = "SearchUserInteractor";
    private MusoApi searchApi;
    Retrofit retrofit;
    Realm realm;

    public SearchUserInteractor(AppComponent appComponent) {
        appComponent.injectSearchUserInteractor(this);
        // retrofit must already be injected here, or this line throws.
        searchApi = retrofit.create(MusoApi.class);
    }


    /**
     * The write runs on a background Realm instance; on success presenter.showUsers appends the
     * users, and a failed write goes to onStoreError instead.
     */
    public void loadUsersPage(List<User> users, int page) {

        realm.executeTransactionAsync(tempRealm -> writeUsers(users, tempRealm),
                () -> showUsers(users), SearchUserInteractor.this::onStoreError);

    }

    /**
     * Like loadUsersPage for a first page, but the success callback also passes the headers on, so
     * the page count survives the Realm write.
     */
    public void loadUsersPageWithHeaders(List<User> users, Headers headers, int page) {
        realm.executeTransactionAsync(tempRealm -> writePagedUsers(users, tempRealm),
                () -> deliverUsers(users, headers), SearchUserInteractor.this::onStoreError);
    }

    /**
     * Guest first page on the guest endpoint, always requesting page 1; the headers go along to
     * the view.
     */
    public void searchUsers(SearchBody searchBody, int agefrom, int ageTo, String nick) {

        searchApi.searchGuestNearestUsers("Our password", agefrom, ageTo, nick, searchBody, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleFirstPageWithHeaders(response), this::onSearchError);

    }

    public void setPresenter(SearchUserPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Signed-in later page; the response goes through handleUsersPage and loadUsersPage and ends
     * in presenter.showUsers.
     */
    public void searchUsersPaged(SearchBody searchBody, int agefrom, int ageTo, String nick, int userId, int page) {

        Log.d("test pag", "serchUser: " + page);

        // subscribeOn puts the call on the IO scheduler; observeOn brings the response or error
        // back to the main thread, where presenter and view are touched.
        searchApi.searchNearestUsers(getAuthorizationHeader(), agefrom, ageTo, nick, searchBody, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleUsersPage(userId, response), this::onSearchError);

    }


    /**
     * Signed-in first page; the users are stored, then reach presenter.showUsersWithPagination
     * together with the headers.
     */
    public void searchUsersWithPaging(SearchBody searchBody, int agefrom, int ageTo, String nick, int userId, int page) {

        Log.d("test pag", "serchUser: " + page);

        searchApi.searchNearestUsers(getAuthorizationHeader(), agefrom, ageTo, nick, searchBody, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleUsersPageWithHeaders(userId, response), this::onSearchError);

    }


    /**
     * Guest later page: the users skip Realm and go straight to presenter.showUsers.
     */
    public void searchUsersByPage(SearchBody searchBody, int agefrom, int ageTo, String nick, int page) {

        searchApi.searchGuestNearestUsers("Our password", agefrom, ageTo, nick, searchBody, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleFirstPage(response), this::onSearchError);

    }

    private void handleUsersPage(int userId, Response<List<User>> response) throws Exception {
        // loadUsersPage does not use the userId it receives.
        loadUsersPage(response.body(), userId);
    }

    private void handleUsersPageWithHeaders(int userId, Response<List<User>> response) throws Exception {
        Headers headers = response.headers();
        List<User> users = response.body();
        loadUsersPageWithHeaders(users, headers, userId);
    }

    private void handleFirstPage(Response<List<User>> response) throws Exception {
        response.headers();
        List<User> users = response.body();
        presenter.showUsers(users);
    }

    /**
     * Guest first page skips Realm; showPagedUsers forwards to the view's showUsersWithPagination.
     */
    private void handleFirstPageWithHeaders(Response<List<User>> response) throws Exception {
        Headers headers = response.headers();
        List<User> users = response.body();

        presenter.showPagedUsers(users, headers);
    }

    public void loadSpecializations() {
        querySpecializations();
    }

    /**
     * copyToRealmOrUpdate replaces a stored user with the same primary key instead of adding a
     * row; a null body writes nothing.
     */
    private static void writePagedUsers(List<User> users, Realm realm) {
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                Log.d("test pag", "serchUser: " + users.get(i).toString());
                realm.copyToRealmOrUpdate(users.get(i));
            }
        }
    }

    /**
     * Same write as writePagedUsers; only the log line differs.
     */
    private static void writeUsers(List<User> users, Realm realm) {
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                Log.d("test pag", "serchUser: " + users.get(i).getCurrentLat() + " " + users.get(i).getCurrentLng());
                realm.copyToRealmOrUpdate(users.get(i));
            }
        }
    }

    private void deliverUsers(List<User> users, Headers headers) {
        presenter.showUsersWithPagination(users, headers);
    }

    private void showUsers(List<User> users) {
        presenter.showUsers(users);
    }

    /**
     * A failed Realm write is only logged; the presenter is not called.
     */
    private void onStoreError(Throwable error) {
        Log.d(logTag, "onError: ");
    }

    /**
     * Reached for transport and parsing errors; HTTP error statuses arrive as a Response on the
     * success path instead.
     */
    private void onSearchError(Throwable error) throws Exception {
        presenter.onSearchFailed();
    }

    private void querySpecializations() {
        // The query runs synchronously on realm's thread, and the result is copied into a
        // RealmList for the adapter.
        RealmResults<Specialization> specializationResults = realm.where(Specialization.class).findAll();

        final RealmList<Specialization> specializationList = new RealmList<>();
        specializationList.addAll(specializationResults);
        presenter.showSpecializations(specializationList);
    }


}
