package pl.weldevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.realm.Realm;
import pl.weldevo.muso.dagger.MuSoApplication;
import pl.weldevo.muso.server.MusoServer;

/**
 * Drives the app in tests as a person would: starts screens as Android does, follows the
 * activities they start, and waits for answers from the MuSo server.
 */
public final class AppDriver {

    public static <T extends Activity> T start(Class<T> type) {
        enableButterKnifeClicks();
        // An explicit intent as a launch would give; setup() runs the lifecycle up to visible.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Opens the activity that the given one started last, as Android would. */
    public static Activity follow(Activity from) {
        // Needs an explicit intent, since getComponent names the class to build; it is null if
        // nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife drops clicks until a runnable posted by the last click has run; a test that
     * ended before its looper ran it would leave clicks off for the next one.
     */
    private static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // A static field, so the owner argument is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A private field's value: what a view draws, or a part the screen holds. */
    public static Object field(Object owner, String name) {
        // Walks up the superclasses because the field may be declared on a parent; the first match
        // wins, so a subclass field hides one of the same name above it.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Draws a view as the screen would, at its laid-out size. */
    public static void draw(android.view.View view) {
        // The view must be laid out: a zero width or height makes createBitmap throw.
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check, so posted results are delivered before the condition reads
            // them.
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Condition not reached");
            try {
                // Gives the server and background threads time between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts a MuSo server with its data file, empties the app's store and points the app at it. */
    public static MusoServer startMusoServer() throws Exception {
        MusoServer server = MusoServer.fromDataFile();
        String url = server.start(0);
        // Empties Realm so no token or user from an earlier test carries over.
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
        MuSoApplication application = (MuSoApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, before the application is set up again below.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString("api_url", url).commit();
        // Sets the application up again after the new api_url is stored.
        application.onCreate();
        return server;
    }
}
