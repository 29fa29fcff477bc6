/*
 * Sits between the search fragment and the interactor: the fragment's requests become SearchBody
 * objects built from location and specialization ids and go to the interactor, and the
 * interactor's results go back to the fragment. Wiring is two-way: the constructor injects the
 * interactor and registers itself on it, and the fragment registers through setView, which must
 * happen before any result arrives.
 */
package pl.weldevo.muso.searchUserFragment;

import io.realm.RealmList;

import java.util.List;

import okhttp3.Headers;

import pl.weldevo.muso.dagger.component.AppInjector;
import pl.weldevo.muso.models.SearchBody;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.muso.models.User;

public class SearchUserPresenter {

    private String logTag = "SearchUserPresenter";
    /**
     * Set by setView; every show and failure callback dereferences it.
     */
    private SearchUserFragment view;
    SearchUserInteractor interactor;

    public SearchUserPresenter(AppInjector appInjector) {
        // Injection must come first, as interactor is null until it runs.
        appInjector.inject(this);
        interactor.setPresenter(this);
    }


    public void loadSpecializations() {
        interactor.loadSpecializations();
    }

    /**
     * Guest first page; the interactor requests page 1.
     */
    public void searchUsers(double latitude, double longitude, int agefrom, int ageTo, List<Integer> specializationId, String nick, int page) {
        SearchBody searchBody = new SearchBody(latitude, longitude, specializationId);
        interactor.searchUsers(searchBody, agefrom, ageTo, nick);
    }


    public void searchUsersWithPaging(double latitude, double longitude, int agefrom, int ageTo, List<Integer> specializationId, String nick, int userId, int page) {
        SearchBody searchBody = new SearchBody(latitude, longitude, specializationId);
        interactor.searchUsersWithPaging(searchBody, agefrom, ageTo, nick, userId, page);
    }

    public void toggleFavorite(int userId, int isMyFavorite) {
        // A flag of 0 (not a favourite yet) adds the favourite on the server; any other value
        // removes it.
        if (isMyFavorite == 0) interactor.addFavorite(userId, isMyFavorite);
        else
            interactor.removeFavorite(userId, isMyFavorite);
    }

    public void showSpecializations(RealmList<Specialization> specializationList) {
        view.showSpecializations(specializationList);
    }

    /**
     * A later page to append; the view decides from its stored page count whether more follow.
     */
    public void showUsers(List<User> users) {
        view.showUsers(users);
    }

    /**
     * A first-page result; the view reads the page count from the headers.
     */
    public void showUsersWithPagination(List<User> users, Headers headers) {
        view.showUsersWithPagination(users, headers);
    }

    public void onSearchFailed() {
        view.onSearchFailed();
    }

    public void setView(SearchUserFragment view) {
        this.view = view;
    }

    public void searchUsersByPage(double latitude, double longitude, int agefrom, int ageTo, List<Integer> specializationId, String nick, int page) {

        SearchBody searchBody = new SearchBody(latitude, longitude, specializationId);
        interactor.searchUsersByPage(searchBody, agefrom, ageTo, nick, page);
    }

    public void searchUsersPaged(double latitude, double longitude, int agefrom, int ageTo, List<Integer> specializationId, String nick, int userId, int page) {

        SearchBody searchBody = new SearchBody(latitude, longitude, specializationId);
        interactor.searchUsersPaged(searchBody, agefrom, ageTo, nick, userId, page);
    }

    /**
     * Guest first pages arrive here and take the same view path as signed-in first pages.
     */
    public void showPagedUsers(List<User> users, Headers headers) {
        view.showUsersWithPagination(users, headers);
    }
}
