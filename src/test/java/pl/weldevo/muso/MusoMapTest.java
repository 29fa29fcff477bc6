/*
 * Robolectric tests of the map screen after login. Each test starts the local MuSo server, grants
 * location permissions, logs in through MusoLoginTest.openLogin and feeds location fixes through
 * the shadow LocationManager. It then checks the GoogleMap's markers by title, the position the
 * server stores, dialogs, permission requests and the fragments that the buttons put into
 * frameLayout. Server answers are awaited with AppDriver.until, which idles the main looper
 * between checks.
 */
package pl.weldevo.muso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import pl.weldevo.AppDriver;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilFragment;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListFragment;
import pl.weldevo.muso.loginActivity.LoginActivity;
import pl.weldevo.muso.mainActivity.MapsActivity;
import pl.weldevo.muso.models.Token;
import pl.weldevo.muso.searchUserFragment.SearchUserFragment;
import pl.weldevo.muso.server.MusoServer;
import pl.weldevo.simpleviolintuner.R;

@RunWith(RobolectricTestRunner.class)
public class MusoMapTest {
    private MusoServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startMusoServer();
        // Granted before any screen opens, so the map screen can ask for updates; the dialog test
        // denies them later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Also used by MusoScreensTest. The cast fails unless the login screen's last started activity
     * is the map screen.
     */
    static MapsActivity logIn(int button) {
        LoginActivity login = MusoLoginTest.openLogin();
        login.findViewById(button).performClick();
        AppDriver.until(login::isFinishing);
        return (MapsActivity) AppDriver.follow(login);
    }

    static GoogleMap map(MapsActivity maps) {
        // The one-element array lets the callback store the map. The value is read right after
        // getMapAsync returns, so it is null if the callback has not run by then.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    private static List<String> markerTitles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) titles.add(marker.getTitle());
        return titles;
    }

    /**
     * Static and never reset here, so it counts every fix made through moveDevice.
     */
    private static int fixes;

    /** A fix three minutes after the last, past the two minutes that the app's request waits. */
    static void moveDevice(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // The elapsed time grows by 180 s per earlier fix. The first fix is at the current time,
        // the second 180 s later and the third 360 s later, so each one passes the two-minute
        // wait.
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos() + 180_000_000_000L * fixes++);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Delivers the fix to the listeners registered on the shadow manager, as the provider
        // would.
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void positionIsSentAndTheMusiciansAroundItAreShown() {
        MapsActivity maps = logIn(R.id.loginFacebookButton);
        // The own User row is cached once the profile has loaded. Waiting for it means the
        // position is sent for a known user.
        AppDriver.until(() -> Realm.getDefaultInstance().where(pl.weldevo.muso.models.User.class).findAll().size() == 1);
        moveDevice(52.23, 21.01);
        GoogleMap map = map(maps);
        // Markers appear only after the app has fetched the musicians near the fix, so the test
        // waits for one expected title.
        AppDriver.until(() -> markerTitles(map).contains("annaviolin"));

        List<String> titles = markerTitles(map);
        assertTrue(titles.contains("piotrcello") && titles.contains("ewaviola"));
        // A musician near the other test position must not be shown around this one.
        assertTrue(!titles.contains("janguitar"));
        int me = Realm.getDefaultInstance().where(pl.weldevo.muso.models.User.class).findFirst().getId();
        // Checking has first avoids reading a property the server has not stored yet.
        AppDriver.until(() -> server.user(me).has("current_lat"));
        assertEquals(52.23, server.user(me).get("current_lat").getAsDouble(), 1e-9);

        // A second fix forgets the last musicians and shows those around the new position.
        moveDevice(50.06, 19.94);
        AppDriver.until(() -> markerTitles(map).contains("janguitar"));
        assertTrue(!markerTitles(map).contains("annaviolin"));
    }

    @Test
    public void guestSeesTheMusiciansAround() {
        // A guest has no own User row to wait for, so the fix is sent straight away.
        MapsActivity maps = logIn(R.id.loginGuestButton);
        moveDevice(50.06, 19.94);
        GoogleMap map = map(maps);
        AppDriver.until(() -> markerTitles(map).contains("janguitar"));
        assertTrue(!markerTitles(map).contains("annaviolin"));
    }

    @Test
    public void providersOffShowTheGpsDialogAndNoPermissionAsksForIt() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are turned off before login, so the map screen finds none when it opens
        // and shows the GPS dialog.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MapsActivity maps = logIn(R.id.loginGuestButton);
        assertNotNull(ShadowDialog.getLatestDialog());

        // Permissions are denied only after the screen has opened. refreshLocation must then ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        maps.refreshLocation();
        // Checks only that some permission was requested, not which one.
        assertNotNull(shadowOf(maps).getLastRequestedPermission());
    }

    @Test
    public void controlsOpenTheScreensAndBackReturns() {
        MapsActivity maps = logIn(R.id.loginFacebookButton);
        AppDriver.until(() -> Realm.getDefaultInstance().where(pl.weldevo.muso.models.User.class).findAll().size() == 1);

        maps.findViewById(R.id.searchButton).performClick();
        AppDriver.idle();
        // Each button puts its screen into frameLayout, and Back removes it again.
        assertTrue(maps.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof SearchUserFragment);
        maps.onBackPressed();
        AppDriver.idle();
        maps.findViewById(R.id.favoritesButton).performClick();
        AppDriver.idle();
        assertTrue(maps.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof FavoriteUserListFragment);
        maps.onBackPressed();
        AppDriver.idle();
        // Two opens and two Backs leave no fragment, so each Back popped exactly one screen.
        assertNull(maps.getSupportFragmentManager().findFragmentById(R.id.frameLayout));

        maps.findViewById(R.id.profileButton).performClick();
        AppDriver.idle();
        assertTrue(maps.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof EditUserProfilFragment);
        // Leaving the app and coming back reloads the profile and keeps the open screen.
        int me = Realm.getDefaultInstance().where(pl.weldevo.muso.models.User.class).findFirst().getId();
        // Changes the nick on the server only, so the cached row shows the reload only if the app
        // fetched it again.
        server.user(me).addProperty("nick", "reloaded");
        // Drives stop, restart and start on the activity, as when the user leaves the app and
        // comes back.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnStop(maps);
        instrumentation.callActivityOnRestart(maps);
        instrumentation.callActivityOnStart(maps);
        // The cached own row takes the server's new nick once the reload has finished.
        AppDriver.until(() -> "reloaded".equals(Realm.getDefaultInstance().where(pl.weldevo.muso.models.User.class).equalTo("id", me).findFirst().getNick()));
        assertTrue(maps.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof EditUserProfilFragment);
        maps.onBackPressed();
        AppDriver.idle();
        // Unsaved edits: Back asks first; its cancel leaves without saving.
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        // Cancelling the unsaved-edits dialog closes the editor, so no fragment remains.
        assertNull(maps.getSupportFragmentManager().findFragmentById(R.id.frameLayout));
    }

    @Test
    public void logoutReturnsToLoginAndClearsTheTokenAndANewLoginIsNoGuest() {
        MapsActivity maps = logIn(R.id.loginFacebookButton);
        AppDriver.until(() -> Realm.getDefaultInstance().where(pl.weldevo.muso.models.User.class).findAll().size() == 1);
        int me = Realm.getDefaultInstance().where(pl.weldevo.muso.models.User.class).findFirst().getId();
        moveDevice(52.23, 21.01);
        // Logout happens while the map holds musicians fetched for a fix.
        AppDriver.until(() -> markerTitles(map(maps)).contains("annaviolin"));
        maps.findViewById(R.id.logoutButton).performClick();
        AppDriver.idle();
        assertTrue(maps.isFinishing());
        // Logout keeps the Token row but clears its access token.
        assertNull(Realm.getDefaultInstance().where(Token.class).findFirst().getAccessToken());
        Activity next = AppDriver.follow(maps);
        assertEquals(LoginActivity.class, next.getClass());
        // The login screen stays open after logout, so it does not log back in by itself.
        assertTrue(!next.isFinishing());

        next.findViewById(R.id.loginFacebookButton).performClick();
        AppDriver.until(next::isFinishing);
        MapsActivity again = (MapsActivity) AppDriver.follow(next);
        // The own row stays cached after logout, so wait for the map screen to load the profile.
        AppDriver.until(() -> Realm.getDefaultInstance().where(pl.weldevo.muso.models.User.class).equalTo("id", me).findFirst() != null
                && !((pl.weldevo.muso.mainActivity.MapsPresenter) AppDriver.field(again, "presenter")).isLoggedOut());
        again.findViewById(R.id.profileButton).performClick();
        AppDriver.idle();
        // The profile button opens the editor, so the new login is not treated as a guest.
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof EditUserProfilFragment);
    }
}
