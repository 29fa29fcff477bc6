/*
 * Runs the login screen: it offers Facebook, Google and guest sign-in plus a privacy-policy link,
 * and hands every sign-in result to LoginActivityPresenter, which later calls back showProgress,
 * hideProgress, showError or navigateToMaps. onCreate binds the views and injects the presenter
 * before registering itself with it, so the presenter's callbacks find both a view and its
 * widgets. Results of the Google flow and of the Facebook button both arrive through
 * onActivityResult, which tells them apart by request code.
 */
package pl.weldevo.muso.loginActivity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Arrays;

import javax.inject.Inject;

import pl.weldevo.muso.dagger.MuSoApplication;
import pl.weldevo.muso.mainActivity.MapsActivity;
import pl.weldevo.muso.models.Token;
import pl.weldevo.muso.utils.AppConstants;
import pl.weldevo.netigenapi.AppDialogs;
import pl.weldevo.simpleviolintuner.R;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.loginFacebookButton)
    LoginButton loginFacebookButton;

    @Inject
    LoginActivityPresenter presenter;
    @BindView(R.id.loginView)
    ConstraintLayout loginView;
    @BindView(R.id.pBar3)
    ProgressBar pBar3;

    private GoogleSignInOptions gso;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in intent; onActivityResult uses it to route that result to
     * Google and sends every other code to the Facebook CallbackManager.
     */
    private int RC_SIGN_IN = 9632;
    private CallbackManager callbackManager;
    private String TAG = "LoginActivity";

    /**
     * Must run after ButterKnife.bind, since it configures the bound loginFacebookButton; the
     * CallbackManager it creates is the one onActivityResult later feeds.
     */
    private void initFacebookLogin() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        AppEventsLogger.activateApp(this);
        //permissions
        loginFacebookButton.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday"));
        //callback
        loginFacebookButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            // Only a successful login is forwarded; the presenter passes the Facebook access token
            // string to the model's registerWithToken.
            @Override
            public void onSuccess(LoginResult loginResult) {
                presenter.onFacebookLogin(loginResult);
            }

            // Cancel and error leave the screen as it is, with no message.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }

        });
    }

    /**
     * Requests an ID token for the client id stored in resources, plus the email;
     * onGoogleSignInResult later reads that ID token from the returned account.
     */
    private void initGoogleSignIn() {
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_id_token))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * Treats the user as signed in if Facebook holds an access token, Google remembers an account,
     * or the stored Token has an access token. A guest login stores a Token whose access token is
     * null, so a guest session alone does not start a refresh.
     */
    private void checkExistingLogin() {
        boolean isLoggedFacebook = AccessToken.getCurrentAccessToken() != null;
        boolean isLoggedGoogle = GoogleSignIn.getLastSignedInAccount(this) != null;
        Token token = presenter.getToken();
        boolean isLoggedToken = (token != null) && (token.getAccessToken() != null);
        if (isLoggedFacebook || isLoggedGoogle || isLoggedToken) {
            // The progress bar stays until the model's refresh reports back through hideProgress,
            // showError or navigateToMaps.
            showProgress();
            presenter.refreshToken();
        }
    }

    private void openPrivacyPolicy() {
        String url = AppConstants.privacyPolicyUrl;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Hides the spinner first, so an error from any login path ends the waiting state.
     */
    public void showError(String errorMsg) {
        hideProgress();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        pBar3.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        pBar3.setVisibility(View.GONE);
    }

    /**
     * finish() removes the login screen from the back stack, so Back from the map does not return
     * here.
     */
    public void navigateToMaps() {
        hideProgress();
        startActivity(new Intent(this, MapsActivity.class));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            com.google.android.gms.tasks.Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            presenter.onGoogleSignInResult(task);
        } else {
            // Every non-Google request code goes to Facebook's CallbackManager, which dispatches
            // to the callback registered in initFacebookLogin.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ((MuSoApplication) getApplication())
                .getNetworkComponent().inject(this);

        // setView comes before checkExistingLogin because a refresh started there reports back
        // through the view.
        presenter.setView(this);
        checkExistingLogin();
        initFacebookLogin();
        initGoogleSignIn();
        // Both location permissions are requested through AppDialogs each time the screen is
        // created.
        AppDialogs.ensurePermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        AppDialogs.ensurePermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Bound by LoginActivity_ViewBinding with a debouncing listener per view. The Google button
     * starts the sign-in intent with RC_SIGN_IN, the guest button goes through the presenter to
     * the model, and the policy link opens the URL in a viewer.
     */
    @OnClick({R.id.loginGoogleButton, R.id.loginGuestButton, R.id.polity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginGoogleButton:
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
            case R.id.loginGuestButton:
                presenter.loginAsGuest();
                break;
            case R.id.polity:
               openPrivacyPolicy();
                break;
        }
    }
}
