/*
 * Carries out the login requests and keeps the resulting token in Realm. Each request runs on an
 * IO thread and reports on the main thread. saveToken stores a successful response in an async
 * Realm transaction under id 0, and the presenter navigates to the map only after that commit.
 * Network failures only hide the progress bar, while non-successful responses show an error
 * through the presenter. setPresenter must be called before any request completes, because every
 * callback goes through presenter.
 */
package pl.weldevo.muso.loginActivity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Response;
import retrofit2.Retrofit;

import io.realm.Realm;

import javax.inject.Inject;

import pl.weldevo.muso.dagger.api.MusoApi;
import pl.weldevo.muso.dagger.component.AppComponent;
import pl.weldevo.muso.models.Token;

public class LoginModel {
    private LoginActivityPresenter presenter;
    @Inject
    Retrofit retrofit;

    @Inject
    Realm realm;
    private MusoApi authApi;

    /**
     * retrofit is field-injected, so authApi can only be created after injectLoginModel returns.
     */
    public LoginModel(AppComponent appComponent){
        appComponent.injectLoginModel(this);
        authApi = retrofit.create(MusoApi.class);
    }

    public void setPresenter(LoginActivityPresenter presenter){
        this.presenter  = presenter;
    }

    /**
     * Both writers store id 0 with copyToRealmOrUpdate; findFirst returns the first Token row, or
     * null when there is none.
     */
    public Token getToken() {
        return realm.where(Token.class).findFirst();
    }

    /**
     * Does nothing and calls nothing back when there is no stored token or it has no refresh
     * token. Otherwise the response goes to handleRefreshResponse and failures go to
     * handleRefreshError.
     */
    public void refreshToken() {
        Token token = getToken();
        if (token != null && token.getRefreshToken() != null) {
            authApi.refreshAccessToken("refresh_token", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", token.getRefreshToken())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> handleRefreshResponse(r), e -> handleRefreshError(e));
        }
    }

    /**
     * Guest login writes a token with a null access token, so checkExistingLogin will not count it
     * as a login; navigation follows only a committed transaction.
     */
    public void loginAsGuest() {
        realm.executeTransactionAsync(realm -> clearToken(realm), () -> onGuestLoginSucceeded(), e -> ignoreGuestError(e));
    }

    /**
     * Sends the Google ID token; the response is handled like the Facebook one, through
     * handleSignupResponse.
     */
    public void loginWithToken(String token) {
        authApi.loginWithGoogle("Our password", token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> handleSignupResponse(r), e -> handleSignupError(e));
    }

    /**
     * Here a Token body arrives directly rather than a Response, so it is saved without a status
     * check.
     */
    public void loginWithCredentials(String login, String password) {
        authApi.loginWithPassword("password", login, password,
                "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> saveToken(t), e -> handleTokenError(e));
    }

    public void registerWithToken(String token) {
        authApi.loginWithFacebook("Our password", token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> handleTokenResponse(r), e -> handleTokenError(e));
    }

    /**
     * Runs on Realm's background thread inside the guest transaction and writes a Token with id 0
     * and a null access token.
     */
    private static void clearToken(Realm realm) {
        Token emptyToken = new Token();
        emptyToken.setId(0);
        emptyToken.setAccessToken(null);
        realm.copyToRealmOrUpdate(emptyToken);
    }

    /**
     * Every stored token gets id 0, the same id that clearToken writes.
     */
    private static void storeToken(Token token, Realm nativeRealm) {
        token.setId(0);
        nativeRealm.copyToRealmOrUpdate(token);
    }

    /**
     * Called on the main thread from the RxJava subscribers; Realm's success callback returns on
     * that thread too, so navigation happens on the UI thread.
     */
    private void saveToken(Token token) {
        realm.executeTransactionAsync(nativeRealm -> storeToken(token, nativeRealm), () -> onLoginSucceeded(), e -> ignoreError(e));
    }

    /**
     * A failed guest transaction calls nothing, so the user stays on the login screen.
     */
    private static void ignoreGuestError(Throwable e) {
    }

    /**
     * A failed save skips navigation without telling the presenter.
     */
    private static void ignoreError(Throwable e) {
    }

    /**
     * If response.isSuccessful() is false, the user gets the email hint instead of a saved token.
     */
    private void handleRefreshResponse(Response<Token> response) throws Exception {
        if (response.isSuccessful()) {
            saveToken(response.body());
        } else {
            presenter.showEmailHint();
        }
    }

    /**
     * Transport errors during a refresh only hide the spinner; no message is shown.
     */
    private void handleRefreshError(Throwable e) throws Exception {
        presenter.hideProgress();
    }

    private void handleTokenResponse(Response<Token> response) throws Exception {
        if (response.isSuccessful()) {
            saveToken(response.body());
        } else {
            presenter.showLoginError();
        }
    }

    /**
     * Google sign-in responses get the same success and error handling as Facebook ones.
     */
    private void handleSignupResponse(Response<Token> response) throws Exception {
        handleTokenResponse(response);
    }

    private void handleSignupError(Throwable t) throws Exception {
        presenter.hideProgress();
    }

    private void handleTokenError(Throwable e) throws Exception {
        presenter.hideProgress();
    }

    /**
     * Runs only after the token is committed, so MapsActivity starts with the token already
     * stored.
     */
    private void onLoginSucceeded() {
        presenter.navigateToMaps();
    }

    private void onGuestLoginSucceeded() {
        presenter.navigateToMaps();
    }

}
