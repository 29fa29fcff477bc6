/*
 * Translates sign-in outcomes from LoginActivity into LoginModel requests and relays the model's
 * results back to the view as error toasts, hidden progress or navigation. The presenter and the
 * model reference each other. The constructor injects the model and then registers this presenter
 * with it, so model callbacks reach this instance.
 */
package pl.weldevo.muso.loginActivity;

import android.util.Log;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import javax.inject.Inject;

import pl.weldevo.muso.dagger.component.AppInjector;
import pl.weldevo.muso.models.Token;
import pl.weldevo.simpleviolintuner.R;

/**
 * Sits between LoginActivity and LoginModel. setView must be called before any result arrives,
 * because every view call dereferences view without a null check.
 */
public class LoginActivityPresenter {
    @Inject
    LoginModel loginModel;
    private LoginActivity view;

    /**
     * Injection must complete before setPresenter, since loginModel is only set by
     * injector.inject.
     */
    public LoginActivityPresenter(AppInjector injector){
            injector.inject(this);
            loginModel.setPresenter(this);
    }

    private void handleGoogleAccount(GoogleSignInAccount account) {
        if (account != null) {
            loginModel.loginWithCredentials("", "");
        }
    }

    public void loginAsGuest() {
        loginModel.loginAsGuest();
    }

    /**
     * The Facebook access token string is what the model sends to loginWithFacebook.
     */
    public void onFacebookLogin(LoginResult loginResult) {
        String token = loginResult.getAccessToken().getToken();
        Log.d("LoginPresenter", "getUserDetails: ");
        loginModel.registerWithToken(token);
    }

    /**
     * The account's id token is sent to loginWithToken. If getResult throws ApiException, no request is made.
     */
    public void onGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account =
                    task.getResult(ApiException.class);
            String token = account.getIdToken();
            loginModel.loginWithToken(token);
        } catch (ApiException e) {
            handleGoogleAccount(null);
        }
    }


    public void setView(LoginActivity view) {
        this.view = view;
    }

    /**
     * Returns the Token row that LoginModel reads from Realm, or null if none has been saved.
     */
    public Token getToken() {
        return loginModel.getToken();
    }

    public void navigateToMaps() {
        view.navigateToMaps();
    }

    public void refreshToken() {
        loginModel.refreshToken();
    }

    /**
     * Called when a Facebook or Google login request returns a non-successful HTTP response.
     */
    public void showLoginError() {
        String errorMsg = "There is an error logging you into this application, please try again later";
        view.showError(errorMsg);
    }

    /**
     * Shown when a token refresh is rejected; the resource text is placed before the fixed hint.
     */
    public void showEmailHint() {
        String errorMsg = view.getString(R.string.unicoal_email) + " There is a possibility that you have logged in before by using Facebook or Gmail (try it again).";
        view.showError(errorMsg);
    }

    public void hideProgress() {
        view.hideProgress();
    }
}
