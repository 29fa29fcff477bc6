/*
 * Connects the map screen to its data source. Location fixes come in from a LocationTracker, go
 * out to the MapsInteractor, and search, profile and logout results come back as calls on
 * MapsActivity. The loaded User is the main shared state: when it is null, searches, list display
 * and the coordinate getters all treat the session as logged out. The constructor must inject
 * dependencies before it links the data source back to this presenter. attachView must run before
 * location updates, sign-out or any view callback, because those use the view and the tracker that
 * attachView creates.
 */
package pl.weldevo.muso.mainActivity;

import android.location.Location;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;

import io.realm.RealmResults;

import pl.weldevo.muso.dagger.component.AppInjector;
import pl.weldevo.muso.utils.LocationTracker;
import pl.weldevo.muso.models.Token;
import pl.weldevo.muso.models.User;
import pl.weldevo.simpleviolintuner.R;

public class MapsPresenter implements LocationTracker.LocationTrackerCallback {

    private static final String TAG = "MapsPresenter";
    private MapsActivity view;
    MapsInteractor dataSource;
    private User user;
    /**
     * Last GPS fix that was accepted. Both values stay 0 until onLocationChanged accepts a
     * non-zero fix.
     */
    private double latitude;
    private double longitude;
    private LocationTracker locationProvider;
    /**
     * When true, onUserLoaded stops storing incoming users. Only logout and setLoggedOut change
     * it, and isLoggedOut does not read it.
     */
    private boolean loggedOut = false;
    private GoogleSignInOptions signInOptions;
    private GoogleSignInClient signInClient;

    public MapsPresenter(AppInjector injector) {
        // Injection has to come first because dataSource is filled in by the injector. Calling
        // setPresenter before it would dereference null.
        injector.inject(this);
        dataSource.setPresenter(this);
    }

    private static void onSignInResult(Task task) {
        // The result is ignored.
    }

    // Derives a map zoom level from the shape's size; 11 when there is none.
    public int getZoomLevel(Circle circle) {
        int zoom = 11;
        if (circle != null) {
            // Worked example: radius 740 gives 370 + 740 = 1110, and 1110 / 370 = 3. log2(3) is
            // about 1.585, so 16 - 1.585 = 14.415, which the int cast truncates to zoom 14.
            double lngDifference = circle.getRadius() / 2 + circle.getRadius();
            double lngZoom = Math.log(lngDifference / 370) / Math.log(2);
            zoom = (int) (16 - lngZoom);
        }
        return zoom;
    }

    public Token getToken() {
        return dataSource.getToken();
    }

    public void setSearchRadius(int radius) {
        dataSource.loadUser(radius);
    }

    /**
     * Page 0 goes to loadUsersPage and every later page to loadUsers. With no user loaded, nothing
     * is requested and a message is shown instead.
     */
    public void searchUsers(int searchRadius, int page) {
        if (!isLoggedOut()) {
            if (page == 0)
                dataSource.loadUsersPage(searchRadius, page);
            else
                dataSource.loadUsers(searchRadius, page);
        } else
            view.showMessage(view.getString(R.string.zalogujsie));
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes where latitude or longitude is exactly 0 are dropped, so the stored coordinates
        // keep the previous fix.
        if (location.getLatitude() != 0 && location.getLongitude() != 0) {

            latitude = location.getLatitude();
            longitude = location.getLongitude();

            if (latitude != 0 && longitude != 0) {
                // The position is sent to the data source only after a user is loaded. The marker
                // is still placed when no user is loaded.
                if (user != null)
                    dataSource.sendLocation(latitude, longitude);
                LatLng latLng = new LatLng(latitude, longitude);
                view.addMarker(latLng);
            }
        }
    }

    public void getUserFromApi(LatLng latLng, int searchRadius) {
        // Search state is reset before either fetch, so results from an earlier search are not
        // mixed in.
        dataSource.resetUserSearch();
        if (user != null) {
            dataSource.fetchNearbyUsers(latLng, searchRadius);
            Log.d(TAG, "getUserFromApi: if");
        } else {
            dataSource.fetchUsersInRadius(latLng, searchRadius);
            Log.d(TAG, "getUserFromApi: else");
        }
    }

    public void showUserList(RealmResults<User> users) {
        // The flag passed to the view is true exactly when no user is loaded.
        view.displayUsers(users, user == null);
    }

    public void attachView(MapsActivity view) {
        this.view = view;
        // The tracker reports back to this presenter. Until this runs, startLocationUpdates and
        // stopLocationUpdates do nothing.
        locationProvider = new LocationTracker(this, view);
    }

    public void onUserLoaded(User user) {
        // Once logout has set the flag, a late profile result is not stored or shown. updateView
        // still runs, and with user null it takes the logged-out branch.
        if (!loggedOut) {
            this.user = user;
            view.showUserLocation(user);
        }
        updateView();
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    /**
     * The three flags are independent, so any combination of providers is signed out. The Google
     * branch builds its client from the attached view.
     */
    public void resetAuth(boolean facebookAuth, boolean googleAuth, boolean localAuth) {
        if (facebookAuth) {
            LoginManager.getInstance().logOut();
        }
        if (googleAuth) {
            signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build();
            signInClient = GoogleSignIn.getClient(view, signInOptions);

            signInClient.signOut().addOnCompleteListener(view, task -> onSignInResult(task));
        }
        if (localAuth) {
            dataSource.logout();
        }
    }

    public void onStart() {
        dataSource.fetchProfile();
    }

    /**
     * The choice depends on whether a user object is held, not on the loggedOut field.
     */
    public void updateView() {
        if (!isLoggedOut())
            dataSource.loadCurrentUsers();
        else
            dataSource.fetchSpecializationsAndApps();
    }

    public void startLocationUpdates() {
        if (locationProvider != null) {
            locationProvider.startTracking();
        }
    }

    public void stopLocationUpdates() {
        if (locationProvider != null)
            locationProvider.stopTracking();
    }

    public LatLng getLatLng() {
        // The user's stored coordinates are used only when isUseHomeLoc() returns 1. Otherwise the
        // last GPS fix is returned, which is (0, 0) before the first accepted fix.
        if (user != null && user.isUseHomeLoc() == 1) {
            Log.d(TAG, "getLatLng: user " + user.getCurrentLat() + " " + user.getCurrentLng());
            return new LatLng(user.getCurrentLat(), user.getCurrentLng());

        } else {
            Log.d(TAG, "getLatLng: gps" + latitude + " " + longitude);
            return new LatLng(latitude, longitude);
        }
    }

    @Override
    public void onLocationUnavailable() {
        view.showMessage(view.getString(R.string.poczekaj_na_lokalizacje));
    }


    @Override
    public void onLocationDisabled() {
        view.showGpsDialog();
    }

    @Override
    public void onPermissionDenied() {
        view.checkLocationPermission();
    }

    /**
     * -1 marks "no user loaded", and getCurrentLat and getCurrentLng below use the same -1.
     */
    public int getUserId() {
        if (user != null)
            return user.getId();
        else
            return -1;
    }

    public double getCurrentLat() {
        if (user != null)
            return user.getCurrentLat();
        else
            return -1;
    }

    public double getCurrentLng() {
        if (user != null)
            return user.getCurrentLng();
        else
            return -1;
    }


    public void logout() {
        // Setting the flag stops onUserLoaded from bringing the cleared user back.
        loggedOut = true;
        user = null;
        view.refreshLocation();
    }

    public boolean isLoggedOut() {
        return user == null;
    }

    public void closeScreen() {
        view.redirectToLogin();
    }

    public void removeListeners() {
        // Only listeners registered on the held user are removed. Nothing happens when no user is
        // loaded.
        if (user != null)
            user.removeAllChangeListeners();
    }
}
