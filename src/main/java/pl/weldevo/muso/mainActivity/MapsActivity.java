/*
 * Hosts the map and the screens stacked on it. The activity forwards its lifecycle and the button
 * taps to the presenter. The presenter calls back with positions, user lists and messages, which
 * are drawn onto the GoogleMap once it is ready.
 */
package pl.weldevo.muso.mainActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.realm.RealmResults;
import pl.weldevo.muso.dagger.MuSoApplication;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilFragment;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListFragment;
import pl.weldevo.muso.loginActivity.LoginActivity;
import pl.weldevo.muso.models.User;
import pl.weldevo.muso.searchUserFragment.SearchUserFragment;
import pl.weldevo.simpleviolintuner.R;

/**
 * MuSo's main screen: the map with the own position and the musicians around it, and the host of
 * the search, favourites and profile screens.
 */
public class MapsActivity extends AppCompatActivity {

    /**
     * Request code that onRequestPermissionsResult matches to recognise its own location request.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 100;

    /**
     * Package-visible so MapsActivityInjector can set it; it is null until the inject call in
     * onCreate.
     */
    MapsPresenter presenter;
    /**
     * Null until the getMapAsync callback runs; every drawing method checks this and skips drawing
     * before then.
     */
    private GoogleMap map;
    /**
     * Last position passed to addMarker; displayUsers redraws its marker and circle after clearing
     * the map.
     */
    private LatLng ownPosition;
    /**
     * Search radius in kilometres: the circle gets searchRadius * 1000 metres, so 50 draws a 50
     * 000 m circle.
     */
    private int searchRadius = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ((MuSoApplication) getApplication()).getNetworkComponent().inject(this);
        // The presenter only exists after the inject call above, so attachView must come after it.
        presenter.attachView(this);
        // The presenter is one for the app: a new map screen starts logged in again.
        presenter.setLoggedOut(false);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> map = googleMap);

        // Position, login state and user id are read when the button is tapped, so the search
        // starts from the latest location.
        findViewById(R.id.searchButton).setOnClickListener(v -> showScreen(SearchUserFragment.newInstance(
                presenter.getLatLng().latitude, presenter.getLatLng().longitude, presenter.isLoggedOut(), presenter.getUserId())));
        findViewById(R.id.favoritesButton).setOnClickListener(v -> showScreen(FavoriteUserListFragment.newInstance()));
        // A guest only gets a message, because the profile editor needs a user id.
        findViewById(R.id.profileButton).setOnClickListener(v -> {
            if (presenter.isLoggedOut()) showMessage(getString(R.string.zalogujsie));
            else showScreen(EditUserProfilFragment.newInstance(presenter.getUserId()));
        });
        findViewById(R.id.logoutButton).setOnClickListener(v -> logOutUser());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter's own start logic runs each time the activity becomes visible.
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates run only while the activity is in the foreground; onPause stops them
        // again.
        presenter.startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stopLocationUpdates();
    }

    private void showScreen(Fragment fragment) {
        // The screen is added on top of the map rather than replacing it, and each one goes on the
        // back stack, so Back closes them one at a time.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).addToBackStack(null).commit();
    }

    /**
     * Leaving the profile editor with unsaved changes asks first.
     */
    @Override
    public void onBackPressed() {
        // Back is held only when the profile editor has neither added apps nor a requested save;
        // then its confirmation shows and the screen stays open.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        if (shown instanceof EditUserProfilFragment) {
            EditUserProfilFragment editor = (EditUserProfilFragment) shown;
            if (!editor.isAppsAdded() && !editor.isSaveRequested()) {
                editor.showSaveConfirmation();
                return;
            }
        }
        super.onBackPressed();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A new own position: the marker moves there and the musicians around it are loaded.
     */
    public void addMarker(LatLng latLng) {
        // The position is kept even when the map is not ready yet, so a later displayUsers can
        // still draw it.
        ownPosition = latLng;
        if (map != null) {
            map.addMarker(new MarkerOptions().position(latLng).title(getString(R.string.app_name)));
        }
        // The musicians around the new position are requested with the current radius; their
        // markers arrive through displayUsers.
        presenter.getUserFromApi(latLng, searchRadius);
    }

    public void displayUsers(RealmResults<User> users, boolean guest) {
        // Without a map there is nowhere to draw, so this list is dropped.
        if (map == null) {
            return;
        }
        // clear() also removes the own marker and circle, so both are redrawn before the
        // musicians.
        map.clear();
        if (ownPosition != null) {
            map.addMarker(new MarkerOptions().position(ownPosition).title(getString(R.string.app_name)));
            Circle circle = map.addCircle(new CircleOptions().center(ownPosition).radius(searchRadius * 1000));
            // The camera zoom comes from the presenter and is based on the circle, so the whole
            // search area fits on screen.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(ownPosition, presenter.getZoomLevel(circle)));
        }
        for (User user : users) {
            map.addMarker(new MarkerOptions().position(new LatLng(user.getCurrentLat(), user.getCurrentLng())).title(user.getNick()));
        }
    }

    /**
     * Centres the map on the musician; for another musician (the favourites' "show on map") the
     * open screens close first, while the own profile leaves them open.
     */
    public void showUserLocation(User user) {
        if (user == null) {
            return;
        }
        // A musician other than the logged-in user pops every entry off the back stack, so the map
        // can be seen; the own profile keeps its screens.
        if (user.getId() != presenter.getUserId()) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (map != null) {
            // With no circle given, the presenter chooses the zoom on its own.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(user.getCurrentLat(), user.getCurrentLng()), presenter.getZoomLevel(null)));
        }
    }

    public void showGpsDialog() {
        // OK opens the system location settings; Cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.poczekaj_na_lokalizacje))
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    public void checkLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                LOCATION_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the fine-location permission; a denial starts
        // nothing.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.startLocationUpdates();
        }
    }

    public void refreshLocation() {
        // Stopping before starting gives one fresh subscription for updates instead of a second
        // one.
        presenter.stopLocationUpdates();
        presenter.startLocationUpdates();
    }

    public void redirectToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // The map screen is finished so Back from the login screen does not return to it.
        finish();
    }

    public void logOutUser() {
        // The presenter's auth state is reset before it logs out.
        presenter.resetAuth(true, true, true);
        presenter.logout();
    }

    public void onPresenterDestroy() {
        // Lets the presenter drop its listeners when it is destroyed.
        presenter.removeListeners();
    }
}
