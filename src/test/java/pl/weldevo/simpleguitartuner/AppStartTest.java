/*
 * A Robolectric test starts the app from its launcher intent, follows the first activity the
 * splash starts, and checks that the tuner is reached showing its default frequency. The launcher
 * class is resolved through the package manager rather than named, so it follows whatever the
 * manifest declares. collectTexts then walks the reached window's view tree to gather the visible
 * texts, which are printed and searched.
 */
package pl.weldevo.simpleguitartuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does: the manifest's launcher activity, then the screen it opens.
 * Prints the screen reached and its texts (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheTuner() throws Exception {
        // setPackage limits resolution to this app's own launcher activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws if the manifest declares no launcher.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(launcherClass, launch).setup().get();
        // Runs work the splash posted, so any start it schedules has happened before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Builds the started activity from the intent's class name and passes that same intent in.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Started " + launcherClass.getSimpleName() + ", reached " + screen.getClass().getSimpleName());
        System.out.println("Texts shown: " + texts);

        assertEquals(TunerActivity.class, screen.getClass());
        assertTrue(splash.isFinishing());
        // 196.00 Hertz is G3 at A = 440 shown to two decimals, the default instrument's centre
        // note.
        assertTrue(texts.contains("196.00 Hertz"));
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible view hides its whole subtree, so none of its texts are gathered.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with text are recorded and not descended into; empty ones add nothing, and
        // only ViewGroups are recursed into, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
