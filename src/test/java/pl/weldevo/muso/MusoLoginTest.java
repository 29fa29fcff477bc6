/*
 * Robolectric tests of the login screen against a local MuSo server. Each test starts the server,
 * which empties the Realm store and points the app at it, reaches LoginActivity through the tuner
 * and presses a login choice. It then checks the Token row in Realm and the activity that opens
 * next. A login screen that finishes marks a completed login; one that stays open marks a
 * cancelled or refused one.
 */
package pl.weldevo.muso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import pl.weldevo.AppDriver;
import pl.weldevo.muso.loginActivity.LoginActivity;
import pl.weldevo.muso.mainActivity.MapsActivity;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.muso.models.Token;
import pl.weldevo.muso.server.MusoServer;
import pl.weldevo.simpleguitartuner.TunerActivity;
import pl.weldevo.simpleviolintuner.R;

@RunWith(RobolectricTestRunner.class)
public class MusoLoginTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server on a free port.
     */
    private MusoServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startMusoServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the first Token row. The guest test dereferences it, so it expects a row whose access
     * token is null rather than no row.
     */
    private static Token storedToken() {
        return Realm.getDefaultInstance().where(Token.class).findFirst();
    }

    /** From the tuner's muso button, through the consent page, to the login screen. */
    static LoginActivity openLogin() {
        TunerActivity tuner = AppDriver.start(TunerActivity.class);
        tuner.findViewById(R.id.muso).performClick();
        // Idling lets the work posted by each click run, so the consent button exists and
        // ButterKnife accepts the next click.
        AppDriver.idle();
        tuner.findViewById(R.id.buttonYes).performClick();
        AppDriver.idle();
        // The cast fails unless the last activity the tuner started is the login screen.
        return (LoginActivity) AppDriver.follow(tuner);
    }

    @Test
    public void facebookLoginRegistersOnTheServerAndOpensTheMapWithItsData() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.loginFacebookButton).performClick();
        // The screen finishes once the server's answer has been handled. until runs the looper for
        // up to ten seconds while it waits.
        AppDriver.until(() -> login.isFinishing());

        Token token = storedToken();
        assertNotNull(token.getAccessToken());
        Activity maps = AppDriver.follow(login);
        assertEquals(MapsActivity.class, maps.getClass());
        // The server's specializations and apps are cached with the token's header.
        AppDriver.until(() -> Realm.getDefaultInstance().where(Specialization.class).findAll().size() == 6
                && Realm.getDefaultInstance().where(MusoApps.class).findAll().size() == 3);
    }

    @Test
    public void googleSignInResultLogsInAndAFailedOneStays() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.loginGoogleButton).performClick();
        // Answers the sign-in request with a cancelled result. The screen must stay open and
        // nothing is stored.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppDriver.idle();
        assertTrue(!login.isFinishing());

        login.findViewById(R.id.loginGoogleButton).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // Answers a second request with success, passing the request intent itself back as the
        // result data.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, signIn);
        AppDriver.until(() -> login.isFinishing());
        assertNotNull(storedToken().getAccessToken());
    }

    @Test
    public void guestOpensTheMapWithNoToken() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.loginGuestButton).performClick();
        AppDriver.until(() -> login.isFinishing());
        assertNull(storedToken().getAccessToken());
        assertEquals(MapsActivity.class, AppDriver.follow(login).getClass());
    }

    @Test
    public void storedTokenIsRefreshedOnOpeningAndARefusedOneShowsTheHint() {
        LoginActivity first = openLogin();
        first.findViewById(R.id.loginFacebookButton).performClick();
        AppDriver.until(() -> first.isFinishing());
        String firstAccess = storedToken().getAccessToken();

        // A new login screen that finds a stored token refreshes it without any click and
        // finishes. The test checks this by the changed access token.
        LoginActivity again = AppDriver.start(LoginActivity.class);
        AppDriver.until(() -> again.isFinishing());
        assertTrue(!firstAccess.equals(storedToken().getAccessToken()));

        // Realm objects can change only inside a transaction. The refresh token is replaced by one
        // the server refuses, so opening the screen must show a toast containing the word the wait
        // checks for and keep the screen open.
        Realm.getDefaultInstance().executeTransaction(realm -> storedToken().setRefreshToken("unknown"));
        LoginActivity refused = AppDriver.start(LoginActivity.class);
        AppDriver.until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null
                && org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("expired"));
        assertTrue(!refused.isFinishing());
    }

    @Test
    public void privacyLinkOpensItsAddress() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.polity).performClick();
        // Only the started intent is checked; no page is loaded.
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(pl.weldevo.muso.utils.AppConstants.privacyPolicyUrl, view.getDataString());
    }
}
