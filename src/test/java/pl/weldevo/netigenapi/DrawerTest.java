/*
 * Robolectric tests drive the tuner's side drawer and the pager it opens, using the menu button,
 * the menu and back keys, drawer rows and the information page's preferences. Each test first
 * calls startTuner. It stores the activity in the tuner field that settle and back read, so those
 * helpers only work after it. Drawer state is checked after settle has let the slide finish.
 * openedUrl takes one started intent from Robolectric's queue per call. pager and page look up the
 * pager and its pages inside the fragment shown in the placeholder.
 */
package pl.weldevo.netigenapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import pl.weldevo.AppDriver;
import pl.weldevo.simpleguitartuner.TunerActivity;
import pl.weldevo.simpleviolintuner.R;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Set by startTuner and read by settle and back; each test also keeps a local of the same name
     * holding the same activity.
     */
    private TunerActivity tuner;

    private TunerActivity startTuner() {
        tuner = AppDriver.start(TunerActivity.class);
        // Closes the first-launch welcome banner, which would otherwise take the first back press,
        // as ShellTest's welcome test shows.
        tuner.findViewById(R.id.closedPopup).performClick();
        AppDriver.idle();
        return tuner;
    }

    private static boolean drawerOpen(TunerActivity tuner) {
        // Asks the DrawerLayout about the left_drawer list, the panel that holds the rows.
        return ((DrawerLayout) tuner.findViewById(R.id.drawer_layout)).isDrawerOpen(tuner.findViewById(R.id.left_drawer));
    }

    /** Lets a second of frames pass; the drawer slides as it is drawn. */
    private void settle() {
        // 60 frames of 16 ms come to 960 ms of clock time; due main-looper work runs before each
        // draw of the whole window.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            AppDriver.draw(tuner.getWindow().getDecorView());
        }
    }

    private void tapRow(TunerActivity tuner, int position) {
        ListView rows = tuner.findViewById(R.id.left_drawer);
        // Calls the list's item click listener for the row at this position, as a tap would,
        // without touching the screen.
        shadowOf(rows).performItemClick(position);
        settle();
    }

    private void back() {
        // Down and up are both sent so the activity sees a whole key press; settle then lets a
        // closing drawer finish sliding.
        tuner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tuner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private static ViewPager pager(TunerActivity tuner) {
        View content = tuner.findViewById(R.id.fragments_placeholder);
        // An empty placeholder means no fragment is shown, and this returns null so tests can
        // assert the pager is gone; otherwise the pager is searched only under the placeholder.
        return ((ViewGroup) content).getChildCount() == 0 ? null : content.findViewById(R.id.pager);
    }

    private static android.app.Fragment page(TunerActivity tuner, int position) {
        // The fragment in the placeholder hosts the pager, so its child fragment manager holds the
        // pages under FragmentPagerAdapter's tag scheme android:switcher:<pager id>:<position>; an
        // empty placeholder makes this throw.
        return tuner.getFragmentManager().findFragmentById(R.id.fragments_placeholder).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    private static String openedUrl(TunerActivity tuner) {
        // Removes the oldest started intent from the queue, so each call consumes one launch; with
        // nothing queued the intent is null and the next line throws.
        Intent intent = shadowOf(tuner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void menuButtonAndKeyToggleTheDrawerAndTheBannerHidesMeanwhile() {
        TunerActivity tuner = startTuner();
        RelativeLayout banner = tuner.findViewById(R.id.adsLayout);
        // One child, the banner ad, while the drawer is closed.
        assertEquals(1, banner.getChildCount());

        tuner.findViewById(R.id.menuButton).performClick();
        settle();
        assertTrue(drawerOpen(tuner));
        // Opening the drawer empties the ad container, and closing it puts the ad back.
        assertEquals(0, banner.getChildCount());
        tuner.findViewById(R.id.menuButton).performClick();
        settle();
        assertFalse(drawerOpen(tuner));
        assertEquals(1, banner.getChildCount());

        // Only a down event is sent, and the menu key opens the drawer on that alone.
        tuner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        settle();
        assertTrue(drawerOpen(tuner));
    }

    @Test
    public void rowsRateMoreAppsInformationAndAbout() {
        TunerActivity tuner = startTuner();
        // Seven rows for a user without the no-ads purchase; this test taps rows 0 to 3, and
        // ShellTest taps rows 5 and 6.
        assertEquals(7, ((ListView) tuner.findViewById(R.id.left_drawer)).getAdapter().getCount());
        tapRow(tuner, 0);
        // Row 0 opens the store page built from the play link prefix plus this package name.
        assertEquals(tuner.getString(R.string.play_app_id_link) + tuner.getPackageName(), openedUrl(tuner));
        tapRow(tuner, 1);
        // Rows 1 and 2 both show the pager, on page 1 and on page 0.
        assertEquals(1, pager(tuner).getCurrentItem());
        tapRow(tuner, 2);
        assertEquals(0, pager(tuner).getCurrentItem());
        tapRow(tuner, 3);
        // Row 3 opens a dialog, and its infoText view tells it apart from other dialogs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.infoText));
    }

    @Test
    public void backClosesTheDrawerThenThePageThenShowsInformationThenLeaves() {
        TunerActivity tuner = startTuner();
        // Opens the drawer, moves to pager page 1 with row 1, then reopens the drawer so the first
        // back has a drawer to close.
        tuner.findViewById(R.id.menuButton).performClick();
        settle();
        tapRow(tuner, 1);
        tuner.findViewById(R.id.menuButton).performClick();
        settle();

        back();
        assertFalse(drawerOpen(tuner));
        assertNotNull(pager(tuner));
        // With the drawer closed, back takes the pager out of the placeholder.
        back();
        assertEquals(null, pager(tuner));
        // A third back brings a pager back on page 0, the information page, instead of leaving the
        // app.
        back();
        assertEquals(0, pager(tuner).getCurrentItem());
        // The page shows in the new pager too.
        assertTrue(pager(tuner).getChildCount() > 0);
        assertFalse(tuner.isFinishing());
        // Only the fourth back finishes the activity.
        back();
        assertTrue(tuner.isFinishing());
    }

    @Test
    public void informationRowsOpenTheirLinksAndMoreAppsOpensTheStore() {
        TunerActivity tuner = startTuner();
        // The rate-us button opens the pager, whose page 0 is the information PreferenceFragment.
        tuner.findViewById(R.id.rateUsButton).performClick();
        settle();
        PreferenceFragment information = (PreferenceFragment) page(tuner, 0);
        Preference facebook = information.findPreference("facebook");
        // The listener is called directly with its own preference, as a tap on that row would.
        facebook.getOnPreferenceClickListener().onPreferenceClick(facebook);
        assertEquals(tuner.getString(R.string.facebook_url), openedUrl(tuner));
        // This preference's key is the rate_us_caps string resource, not a fixed literal like
        // facebook.
        Preference rate = information.findPreference(tuner.getString(R.string.rate_us_caps));
        rate.getOnPreferenceClickListener().onPreferenceClick(rate);
        assertEquals(tuner.getString(R.string.play_app_id_link) + tuner.getPackageName(), openedUrl(tuner));

        tuner.findViewById(R.id.moreAppsButton).performClick();
        settle();
        assertEquals(1, pager(tuner).getCurrentItem());
        // The first child of page 1's root view groups the app entries; two are expected, and the
        // first links to the loops app's store page.
        ViewGroup apps = (ViewGroup) ((ViewGroup) page(tuner, 1).getView()).getChildAt(0);
        assertEquals(2, apps.getChildCount());
        apps.getChildAt(0).performClick();
        assertEquals(tuner.getString(R.string.play_app_id_link) + "pl.weldevo.loops", openedUrl(tuner));
    }
}
