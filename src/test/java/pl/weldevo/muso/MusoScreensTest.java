/*
 * Robolectric tests of the MuSo screens reached from the map: search, a musician's profile,
 * favourites, the own profile editor, cancel and account deletion. Each test starts the local
 * server and logs in with Facebook or as a guest through MusoMapTest.logIn. It then waits until
 * the app has cached the server's apps and specializations and, after a Facebook login, the own
 * User row. After that it works the fragment shown in frameLayout and checks the server's stored
 * user, the Realm cache, toasts and started intents. Rows are tapped only after a forced layout,
 * because RecyclerView binds row views only when it is laid out.
 */
package pl.weldevo.muso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import io.realm.Realm;
import pl.weldevo.AppDriver;
import pl.weldevo.muso.loginActivity.LoginActivity;
import pl.weldevo.muso.mainActivity.MapsActivity;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.muso.models.User;
import pl.weldevo.muso.server.MusoServer;
import pl.weldevo.muso.userProfilFragment.UserProfilFragment;
import pl.weldevo.simpleviolintuner.R;

@RunWith(RobolectricTestRunner.class)
public class MusoScreensTest {
    /**
     * Started in setUp and stopped in tearDown; some tests stop it early to make a request fail.
     */
    private MusoServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startMusoServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment shown(MapsActivity maps) {
        // The fragment currently in frameLayout, or null when the map is shown alone.
        return maps.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static RecyclerView list(MapsActivity maps, int id) {
        // Looks inside the shown fragment's view, so a fragment must be shown.
        return shown(maps).getView().findViewById(id);
    }

    private static void tapItem(RecyclerView list, int position) {
        // A view id of 0 means the row itself is tapped.
        tapItem(list, position, 0);
    }

    /** Taps a row, or the view of the given id inside it. */
    private static void tapItem(RecyclerView list, int position, int viewId) {
        // Idling first applies pending adapter changes and lets ButterKnife accept the next click.
        AppDriver.idle();
        // Test views have no size of their own. A 1000 by 3000 pixel layout makes the list bind
        // its rows. A row outside that area has no holder, so findViewHolderForAdapterPosition
        // returns null for it.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(3000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        // Lets the work posted by the click, such as a fragment change or a request, start before
        // the caller checks.
        AppDriver.idle();
    }

    private MapsActivity logIn(int button) {
        MapsActivity maps = MusoMapTest.logIn(button);
        // The guest branch of the last condition is true at once, since a guest never has an own
        // User row to wait for.
        AppDriver.until(() -> Realm.getDefaultInstance().where(MusoApps.class).findAll().size() == 3
                && Realm.getDefaultInstance().where(pl.weldevo.muso.models.Specialization.class).findAll().size() == 6
                && (button != R.id.loginFacebookButton || Realm.getDefaultInstance().where(User.class).findAll().size() == 1));
        return maps;
    }

    private static int ownId() {
        // The own id is read while the own row is the first User row.
        // editedProfileIsSavedToTheServer reads it before a fix stores other musicians.
        return Realm.getDefaultInstance().where(User.class).findFirst().getId();
    }

    /** Search by specialization, age range and nick; open the profile; the star. */
    private MapsActivity searchAnna(int button) {
        MapsActivity maps = logIn(button);
        maps.findViewById(R.id.searchButton).performClick();
        AppDriver.idle();
        tapItem(list(maps, R.id.specialListRecyclerView), 0); // Violin
        ((RangeBar) shown(maps).getView().findViewById(R.id.rangeBar)).setRangePinsByIndices(7, 27);
        ((EditText) shown(maps).getView().findViewById(R.id.nickSearch)).setText("anna");
        shown(maps).getView().findViewById(R.id.searchUserApi).performClick();
        // Waits until the search answer has filled the list.
        AppDriver.until(() -> list(maps, R.id.userListRecyclerView).getAdapter().getItemCount() > 0);
        return maps;
    }

    @Test
    public void searchFindsTheMatchingMusicianOpensTheProfileAndStarsThem() {
        MapsActivity maps = searchAnna(R.id.loginFacebookButton);
        RecyclerView results = list(maps, R.id.userListRecyclerView);
        // One page: one musician and no loading row after it.
        assertEquals(1, results.getAdapter().getItemCount());
        // The left label shows the age for the left pin index set in searchAnna.
        assertEquals("20", ((TextView) shown(maps).getView().findViewById(R.id.leftSeekBar)).getText().toString());

        // The star on the found musician's row sends a favourite for id 1, which the server then
        // lists for the own user.
        tapItem(results, 0, R.id.userFavoriteItemImageView);
        AppDriver.until(() -> server.favoritesOf(ownId()).contains(1));
        // A second tap on the star takes the favourite back.
        tapItem(results, 0, R.id.userFavoriteItemImageView);
        AppDriver.until(() -> !server.favoritesOf(ownId()).contains(1));

        // Tapping the row itself opens the musician's profile in frameLayout.
        tapItem(results, 0);
        assertTrue(shown(maps) instanceof UserProfilFragment);
        assertEquals("Anna", ((TextView) shown(maps).getView().findViewById(R.id.userNameTextView)).getText().toString());

        // A new search on the same screen lists only its own musicians.
        maps.onBackPressed();
        AppDriver.idle();
        tapItem(list(maps, R.id.specialListRecyclerView), 0); // Violin off
        ((EditText) shown(maps).getView().findViewById(R.id.nickSearch)).setText("ewa");
        shown(maps).getView().findViewById(R.id.searchUserApi).performClick();
        // Waits for the new nick and then checks that it is the only one, so the earlier result
        // was cleared.
        AppDriver.until(() -> nicks(results).contains("ewaviola"));
        assertEquals(java.util.Collections.singletonList("ewaviola"), nicks(results));
        // Ewa has no portfolio link.
        tapItem(results, 0);
        shown(maps).getView().findViewById(R.id.soundCloudLinkImageView).performClick();
        // A missing link shows a toast instead of starting an activity.
        assertEquals(maps.getString(R.string.brak_portfolio), ShadowToast.getTextOfLatestToast());
    }

    private static java.util.List<String> nicks(RecyclerView results) {
        java.util.List<String> nicks = new java.util.ArrayList<>();
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            // The cast fails if the list uses another adapter. The logged-in search in this test
            // uses this one too.
            nicks.add(((pl.weldevo.muso.adapter.UserSearchProfilGuestAdapter) results.getAdapter()).getUser(i).getNick());
        }
        return nicks;
    }

    @Test
    public void guestGetsResultsButATapAsksToLogIn() {
        MapsActivity maps = searchAnna(R.id.loginGuestButton);
        tapItem(list(maps, R.id.userListRecyclerView), 0);
        // A guest's tap shows the log-in toast instead of opening the profile.
        assertEquals(maps.getString(R.string.zalogujsie), ShadowToast.getTextOfLatestToast());

        // With the server gone, a search ends its wait and says so.
        server.stop();
        shown(maps).getView().findViewById(R.id.searchUserApi).performClick();
        // The progress bar is hidden once the failed request has been handled.
        AppDriver.until(() -> shown(maps).getView().findViewById(R.id.pBar3).getVisibility() == android.view.View.GONE);
        assertEquals(maps.getString(R.string.search_error), ShadowToast.getTextOfLatestToast());
    }

    /** The profile's details, heart, e-mail, links and photo. */
    @Test
    public void profileShowsTheMusicianAndItsControlsWork() {
        MapsActivity maps = searchAnna(R.id.loginFacebookButton);
        tapItem(list(maps, R.id.userListRecyclerView), 0);
        android.view.View profile = shown(maps).getView();
        assertEquals("annaviolin", ((TextView) profile.findViewById(R.id.userNicTextView)).getText().toString());
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.specialisationRecyclerView)).getAdapter().getItemCount());
        // The found musician's profile lists two specializations and one app.
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.myApplicationListRecyclerView)).getAdapter().getItemCount());

        profile.findViewById(R.id.likeUserImageView).performClick();
        AppDriver.until(() -> server.favoritesOf(ownId()).contains(1));

        // Idling between clicks lets ButterKnife accept the next one.
        AppDriver.idle();
        profile.findViewById(R.id.sendEmailImageView).performClick();
        Intent chooser = shadowOf(maps).getNextStartedActivity();
        // The mail intent is wrapped in a chooser, so the test reads it from the chooser's
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("anna@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        AppDriver.idle();
        profile.findViewById(R.id.youTubeLinkImageView).performClick();
        // Each link button starts an activity whose data is the link the profile holds.
        assertEquals("https://youtube.com/annaviolin", shadowOf(maps).getNextStartedActivity().getDataString());
        AppDriver.idle();
        profile.findViewById(R.id.soundCloudLinkImageView).performClick();
        assertEquals("http://soundcloud.com/annaviolin", shadowOf(maps).getNextStartedActivity().getDataString());
    }

    /** Favourites listed, shown on the map, unstarred on the server and in the list. */
    @Test
    public void favouritesListShowsOnTheMapAndUnstars() {
        MapsActivity maps = searchAnna(R.id.loginFacebookButton);
        tapItem(list(maps, R.id.userListRecyclerView), 0);
        shown(maps).getView().findViewById(R.id.likeUserImageView).performClick();
        AppDriver.until(() -> server.favoritesOf(ownId()).contains(1));
        // Pops every fragment, so the map is shown with no screen over it.
        maps.getSupportFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);

        maps.findViewById(R.id.favoritesButton).performClick();
        AppDriver.idle();
        RecyclerView favourites = list(maps, R.id.userListRecyclerView);
        assertEquals(1, favourites.getAdapter().getItemCount());
        tapItem(favourites, 0, R.id.userFavoriteItemImageView);
        // Unstarring in the list removes the favourite on the server and drops the row from the
        // list.
        AppDriver.until(() -> !server.favoritesOf(ownId()).contains(1) && favourites.getAdapter().getItemCount() == 0);

        // Marks the musician as a favourite in Realm only, inside a transaction, so the list shows
        // a row again without a server call.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(User.class).equalTo("id", 1).findFirst().setIsMyFavorite(1));
        AppDriver.idle();
        tapItem(favourites, 0);
        // Tapping a favourite closes the list and moves the camera to that musician's stored
        // position.
        assertNull(shown(maps));
        assertEquals(52.2297, MusoMapTest.map(maps).getCameraTarget().latitude, 1e-9);
    }

    /** Edit the own profile, its photo, place, date, specializations and apps; save. */
    @Test
    public void editedProfileIsSavedToTheServer() throws Exception {
        MapsActivity maps = logIn(R.id.loginFacebookButton);
        int me = ownId();
        // The musicians around, with their own specializations and apps, are stored first.
        MusoMapTest.moveDevice(52.23, 21.01);
        // Four rows: the own one and the three musicians near the fix.
        AppDriver.until(() -> Realm.getDefaultInstance().where(User.class).findAll().size() == 4);
        maps.findViewById(R.id.profileButton).performClick();
        AppDriver.idle();
        android.view.View editor = shown(maps).getView();
        // The fresh profile has no highlighted specialization and no apps.
        assertEquals(new HashSet<String>(), highlighted(editor));
        assertEquals(0, ((RecyclerView) editor.findViewById(R.id.myAppsRecyclerView)).getAdapter().getItemCount());

        ((EditText) editor.findViewById(R.id.myNickEditText)).setText("");
        editor.findViewById(R.id.saveButton).performClick();
        // Saving with an empty nick shows the missing-data toast and sends nothing.
        assertEquals(maps.getString(R.string.uzupelnij_dane), ShadowToast.getTextOfLatestToast());
        AppDriver.idle();

        ((EditText) editor.findViewById(R.id.myNickEditText)).setText("newviolin");
        ((EditText) editor.findViewById(R.id.youTubeLinkEditText)).setText("youtube.com/newviolin");
        tapItem((RecyclerView) editor.findViewById(R.id.mySpecialisationRecyclerView), 2); // Cello
        ((EditText) editor.findViewById(R.id.addSpecialisationEditText)).setText("Bassoon");
        editor.findViewById(R.id.addSpecialisationButton).performClick();
        // The added name joins the six specializations from the server, making seven rows.
        AppDriver.until(() -> ((RecyclerView) editor.findViewById(R.id.mySpecialisationRecyclerView)).getAdapter().getItemCount() == 7);

        editor.findViewById(R.id.myAgeTextView).performClick();
        AppDriver.idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 0 is January.
        date.updateDate(1990, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();

        editor.findViewById(R.id.enterYourLocalisation).performClick();
        Intent picker = shadowOf(maps).getNextStartedActivityForResult().intent;
        // The place picker's result carries name, lat and lng extras. Choosing home then uses this
        // place, and the server stores it as both home and current position.
        shadowOf(maps).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("name", "Lodz").putExtra("lat", 51.76).putExtra("lng", 19.46));
        AppDriver.idle();
        editor.findViewById(R.id.homeRB).performClick();
        AppDriver.idle();

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The content does not matter; the file only has to exist for the crop result to point
            // at it.
            out.write(new byte[]{1, 2, 3});
        }
        editor.findViewById(R.id.myPhotoImageView).performClick();
        Intent crop = shadowOf(maps).getNextStartedActivityForResult().intent;
        // The crop result's data is the photo's file URI, which saving uploads; the server then
        // stores graphic_name.
        shadowOf(maps).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The apps picker ticks an app onto the profile; one ticked and unticked stays off.
        AppDriver.idle();
        editor.findViewById(R.id.addMyAppsButton).performClick();
        AppDriver.idle();
        // Row 2 is ticked once, and row 1 is ticked and then unticked, so only one app reaches the
        // profile.
        tapItem(list(maps, R.id.weldevoAppsRecyclerView), 2);
        tapItem(list(maps, R.id.weldevoAppsRecyclerView), 1);
        tapItem(list(maps, R.id.weldevoAppsRecyclerView), 1);
        shown(maps).getView().findViewById(R.id.addAppsButton).performClick();
        AppDriver.idle();
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.myAppsRecyclerView)).getAdapter().getItemCount());

        AppDriver.idle();
        editor.findViewById(R.id.saveButton).performClick();
        // Waits for both the photo name and the new nick, since they may be stored at different
        // times.
        AppDriver.until(() -> server.user(me).has("graphic_name") && server.user(me).has("nick")
                && "newviolin".equals(server.user(me).get("nick").getAsString()));
        assertEquals(51.76, server.user(me).get("home_lat").getAsDouble(), 1e-9);
        assertEquals(51.76, server.user(me).get("current_lat").getAsDouble(), 1e-9);
        Set<Integer> specializations = new HashSet<>();
        for (JsonElement id : server.user(me).getAsJsonArray("user_specialization")) specializations.add(id.getAsInt());
        // Id 3 is the tapped specialization and 7 is the added one, as the next line checks by
        // name.
        assertEquals(new HashSet<>(java.util.Arrays.asList(3, 7)), specializations);
        assertEquals("Bassoon", Realm.getDefaultInstance().where(pl.weldevo.muso.models.Specialization.class).equalTo("id", 7).findFirst().getName());
        assertEquals(1, server.user(me).getAsJsonArray("user_apps").size());
        // A successful save keeps the map screen open.
        assertFalse(maps.isFinishing());

        // The reopened editor shows the saved specializations and the one app.
        AppDriver.until(() -> "newviolin".equals(Realm.getDefaultInstance().where(User.class).equalTo("id", me).findFirst().getNick()));
        maps.findViewById(R.id.profileButton).performClick();
        AppDriver.idle();
        android.view.View reopened = shown(maps).getView();
        assertEquals(1, ((RecyclerView) reopened.findViewById(R.id.myAppsRecyclerView)).getAdapter().getItemCount());
        assertEquals(new HashSet<>(java.util.Arrays.asList("Cello", "Bassoon")), highlighted(reopened));

        // A save that the server never answers says so once the editor has closed.
        server.stop();
        reopened.findViewById(R.id.saveButton).performClick();
        // The error toast appears after the editor has closed, once the request fails.
        AppDriver.until(() -> maps.getString(R.string.save_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Set<String> highlighted(android.view.View editor) {
        Set<String> highlighted = new HashSet<>();
        // Reads the adapter's private specializations list through reflection, so it depends on
        // that field name.
        for (Object specialization : (java.util.List<?>) AppDriver.field(((RecyclerView) editor.findViewById(R.id.mySpecialisationRecyclerView)).getAdapter(), "specializations")) {
            pl.weldevo.muso.models.Specialization shownSpecialization = (pl.weldevo.muso.models.Specialization) specialization;
            if (shownSpecialization.getIsMySpecialization()) highlighted.add(shownSpecialization.getName());
        }
        return highlighted;
    }

    @Test
    public void cancelLeavesWithoutSavingAndDeleteRemovesTheAccount() {
        MapsActivity maps = logIn(R.id.loginFacebookButton);
        int me = ownId();
        maps.findViewById(R.id.profileButton).performClick();
        AppDriver.idle();
        ((EditText) shown(maps).getView().findViewById(R.id.myNickEditText)).setText("unsaved");
        shown(maps).getView().findViewById(R.id.cancelButton).performClick();
        AppDriver.idle();
        assertNull(shown(maps));
        // Cancel closes the editor without a request, so the server has no nick for the user.
        assertFalse(server.user(me).has("nick"));

        maps.findViewById(R.id.profileButton).performClick();
        AppDriver.idle();
        shown(maps).getView().findViewById(R.id.deleteUser).performClick();
        // Deleting the account finishes the map screen.
        AppDriver.until(maps::isFinishing);
        // The server no longer has the user, and the app goes back to the login screen.
        assertNull(server.user(me));
        assertEquals(LoginActivity.class, AppDriver.follow(maps).getClass());
    }
}
